/*
 * Tests the registration search and the owner screen under Robolectric, against the site that
 * startSite starts once for the class. A search must show a progress dialog, then open the owner
 * screen with the twelve label/value rows, save the vehicle once, and share them as text. Direct
 * calls to VehicleInfoFetcher.fetchRecords check how the number is split into the site's fields
 * and the no-result toast. The empty-field and offline cases must show their dialogs.
 */
package com.dalvinor.vehicle.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalvinor.vehicle.info.activity.OwnerInfoActivity;
import com.dalvinor.vehicle.info.activity.SearchingRtoInfActivity;
import com.dalvinor.vehicle.info.database.AppDatabase;
import com.dalvinor.vehicle.info.database.OwnerRecord;
import com.dalvinor.vehicle.info.tasks.VehicleInfoFetcher;
import com.ddsofttech.hp.rto.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The registration search against the site's stand-in (stubs/RtoSite), and the owner screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Exact label texts in row order, including the trailing dot on "Chassis Number.". The share
     * text is checked against them too.
     */
    static final String[] LABELS = {"Owner Name", "Vehicle Class", "Vehicle Number", "Registration Date",
            "Chassis Number.", "Engine Number", "Fuel Type", "Maker Model", "Fit Upto", "Insurance Upto",
            "Fuel Norms", "Registration Authority"};
    /**
     * Values in LABELS order for the vehicle the site returns for this number.
     */
    static final String[] KAGANA = {"KAGANA RANAUT", "Motor Car(LMV)", "MH02BM0005", "12-Mar-2014",
            "WDD2210XXXXXX4521", "64296XXXXX7710", "DIESEL", "MERCEDES BENZ / S 350 CDI", "11-Mar-2029",
            "10-Mar-2027", "BHARAT STAGE IV", "MUMBAI (WEST), Maharashtra"};

    @BeforeClass
    public static void startSite() throws Exception {
        TestSupport.startSite();
    }

    @After
    public void resetDatabase() throws Exception {
        TestSupport.resetDatabase();
    }

    /** Each detail row of the owner screen: its label, then its value. */
    static void assertDetails(OwnerInfoActivity owner, String[] values) {
        RecyclerView list = owner.findViewById(R.id.item_list);
        // The owner screen shows exactly 12 rows, one per label.
        assertEquals(12, list.getAdapter().getItemCount());
        for (int i = 0; i < 12; i++) {
            View row = TestSupport.row(list, i);
            assertEquals(LABELS[i], TestSupport.text(row, R.id.emptxt));
            assertEquals(values[i], TestSupport.text(row, R.id.empInformation));
        }
    }

    @Test
    public void searchShowsTheOwnerSavesOnceAndShares() throws Exception {
        SearchingRtoInfActivity search = Robolectric.buildActivity(SearchingRtoInfActivity.class).setup().get();
        EditText field = search.findViewById(R.id.edt_search);
        // The input filters uppercase the text as it is set, which the next check confirms.
        field.setText("mh02bm0005");
        assertEquals("MH02BM0005", field.getText().toString());
        search.findViewById(R.id.btn_getdetail).performClick();
        // The progress dialog is showing while the lookup runs.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        Intent shown = TestSupport.waitForStartedActivity(search);
        OwnerInfoActivity owner = Robolectric.buildActivity(OwnerInfoActivity.class, shown).setup().get();
        assertDetails(owner, KAGANA);
        // The save runs asynchronously, so the test waits for it, and then expects exactly one
        // saved row.
        TestSupport.waitFor(() -> !AppDatabase.getInstance(owner).vehicleDao().getAll().isEmpty());
        List<OwnerRecord> saved = AppDatabase.getInstance(owner).vehicleDao().getAll();
        assertEquals(1, saved.size());
        assertEquals("KAGANA RANAUT", saved.get(0).getOwnerName());

        owner.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(owner).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Each line is "-" plus the label, two spaces, ": ", the value and a newline. The text
        // ends with the store link for the app's package.
        assertTrue(text.startsWith("Vehicle Registration Details:"));
        for (int i = 0; i < 12; i++) {
            assertTrue(text.contains("-" + LABELS[i] + "  : " + KAGANA[i] + "\n"));
        }
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=com.ddsofttech.hp.rto"));

        owner.findViewById(R.id.img_view_back).performClick();
        // The back arrows finish the owner screen and then the search screen.
        assertTrue(owner.isFinishing());
        search.findViewById(R.id.bach_btn).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void numberIsSplitIntoTheSitesTwoFields() {
        SearchingRtoInfActivity search = Robolectric.buildActivity(SearchingRtoInfActivity.class).setup().get();
        // 8 characters: the trailing digits go to the second field.
        List<OwnerRecord> found = new VehicleInfoFetcher().fetchRecords(search, "MH02A123");
        assertEquals(1, found.size());
        assertEquals("RAVI DESAI", found.get(0).getOwnerName());
        assertEquals("MH02A123", found.get(0).getVehicleNumber());
        // No match: the site gets the number as typed and finds nothing.
        assertTrue(new VehicleInfoFetcher().fetchRecords(search, "ABCDE").isEmpty());
        // The second lookup, which finds nothing, leaves the no-result toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No result found."));
    }

    @Test
    public void unknownNumberShowsTheNoResultToastAndOpensNothing() {
        SearchingRtoInfActivity search = Robolectric.buildActivity(SearchingRtoInfActivity.class).setup().get();
        assertTrue(new VehicleInfoFetcher().fetchRecords(search, "MH01ZZ9999").isEmpty());
        assertEquals("No result found. Please check Reg No. or your Record is not found in RTO data base",
                ShadowToast.getTextOfLatestToast());
        // On no result, the search screen must not open the owner screen.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void emptyFieldAndNoNetworkShowTheirMessages() {
        SearchingRtoInfActivity search = Robolectric.buildActivity(SearchingRtoInfActivity.class).setup().get();
        search.findViewById(R.id.btn_getdetail).performClick();
        // An empty field gets the prompt dialog before any network check.
        assertEquals("Please enter the registration number", TestSupport.dialogMessage());

        // A null active network makes NetworkUtils.isNetworkAvailable return false, so a valid
        // number gets the connection dialog instead of a lookup.
        shadowOf((ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) search.findViewById(R.id.edt_search)).setText("MH02BM0005");
        search.findViewById(R.id.btn_getdetail).performClick();
        assertEquals("Please check internet connection.", TestSupport.dialogMessage());
    }
}
