/*
 * Tests saving and history under Robolectric. The owner screen saves each vehicle it shows, and
 * the same registration number is kept once. The history screen lists the saved vehicles, opens
 * one on the owner screen and deletes with the row's delete icon. The DAO is tested directly for
 * insert order, null columns, fresh ids and delete counts. Saving and loading run off the main
 * thread, so the checks wait through TestSupport.waitFor. The database is reset after each test.
 */
package com.dalvinor.vehicle.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvinor.vehicle.info.activity.OwnerInfoActivity;
import com.dalvinor.vehicle.info.activity.SearchHistoryActivity;
import com.dalvinor.vehicle.info.dao.VehicleDao;
import com.dalvinor.vehicle.info.database.AppDatabase;
import com.dalvinor.vehicle.info.database.OwnerRecord;
import com.ddsofttech.hp.rto.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Saved vehicles: the owner screen saves, the history screen lists, opens and deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Values in the owner screen's row order, the same as SearchTest.LABELS: owner, class, number,
     * registration date, chassis, engine, fuel type, maker, fit upto, insurance upto, norms,
     * authority.
     */
    static final String[] SWIFT = {"ANITA RAO", "Motor Car(LMV)", "KA01AB1234", "23-Apr-2019", "MA3FJEB1XXXX5518",
            "K12MXXXX2290", "PETROL", "MARUTI SUZUKI / SWIFT VXI", "22-Apr-2034", "21-Apr-2027", "BHARAT STAGE IV",
            "BANGALORE (CENTRAL), Karnataka"};

    @After
    public void resetDatabase() throws Exception {
        TestSupport.resetDatabase();
    }

    /** A record as the fetcher builds it, from values in the owner screen's order. */
    static OwnerRecord record(String[] v) {
        // Maps the row order onto the constructor's parameter order. For example, v[2], the
        // number, becomes regNo, and v[8], the fit date, becomes fitUpto.
        return new OwnerRecord(v[2], v[0], v[3], v[4], v[8], v[5], v[10], v[6], v[7], v[11], v[1], v[9]);
    }

    static VehicleDao dao() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication()).vehicleDao();
    }

    /** Shows the record on the owner screen, as after a search, which saves it. */
    static void showAndSave(OwnerRecord record) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("reg", new ArrayList<>(Arrays.asList(record)));
        Robolectric.buildActivity(OwnerInfoActivity.class, new Intent().putExtras(bundle)).setup();
        // Saving is asynchronous, so the test waits until a row with this registration number
        // appears.
        TestSupport.waitFor(() -> dao().getAll().stream().anyMatch(r -> r.getRecordKey().equals(record.getRecordKey())));
    }

    @Test
    public void historyListsOpensAndDeletesSavedVehicles() throws Exception {
        showAndSave(record(SearchTest.KAGANA));
        showAndSave(record(SWIFT));
        // Showing the same vehicle twice must not add a second row, so three saves leave 2 rows.
        showAndSave(record(SWIFT));
        assertEquals(2, dao().getAll().size());

        SearchHistoryActivity history = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.item_list);
        // The adapter is set only after the saved rows load, so there is nothing to count until it
        // exists.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 holds the second distinct vehicle saved, in insertion order.
        View second = TestSupport.row(list, 1);
        assertEquals("ANITA RAO", TestSupport.text(second, R.id.txt_name));
        assertEquals("KA01AB1234", TestSupport.text(second, R.id.txt_vehicleno));
        assertEquals("Motor Car(LMV)", TestSupport.text(second, R.id.txt_vehiclType));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        // Key 1 tells the owner screen it is opened from history rather than from a search.
        assertEquals(1, open.getIntExtra("key", 0));
        OwnerInfoActivity owner = Robolectric.buildActivity(OwnerInfoActivity.class, open).setup().get();
        TestSupport.waitFor(() -> ((RecyclerView) owner.findViewById(R.id.item_list)).getAdapter() != null);
        SearchTest.assertDetails(owner, SWIFT);

        // Row 0 is the first vehicle saved.
        View delete = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_view_delite);
        delete.performClick();
        // A second tap while the row is still leaving deletes nothing more.
        delete.performClick();
        // The row leaves the list at once, while the database delete finishes later, so the test
        // waits for it.
        assertEquals(1, list.getAdapter().getItemCount());
        TestSupport.waitFor(() -> dao().getAll().size() == 1);
        // A new history screen reloads from the database, which confirms the delete was stored and
        // not only shown.
        SearchHistoryActivity reopened = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        RecyclerView reopenedList = reopened.findViewById(R.id.item_list);
        TestSupport.waitFor(() -> reopenedList.getAdapter() != null);
        assertEquals("ANITA RAO", TestSupport.text(TestSupport.row(reopenedList, 0), R.id.txt_name));
        assertEquals(1, reopenedList.getAdapter().getItemCount());
    }

    @Test
    public void emptyHistoryShowsAToast() throws Exception {
        Robolectric.buildActivity(SearchHistoryActivity.class).setup();
        // With no saved rows, the screen shows this exact toast text.
        TestSupport.waitFor(() -> "Empty history List".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void daoInsertsReadsAndDeletesById() {
        ArrayList<OwnerRecord> records = new ArrayList<>(Arrays.asList(record(SearchTest.KAGANA), record(SWIFT)));
        // A null column must come back as null, not as an empty string.
        records.get(1).setFuelNorms(null);
        dao().insertAll(records);
        // getAll is expected to return rows in insertion order.
        OwnerRecord kagana = dao().getAll().get(0);
        OwnerRecord swift = dao().getAll().get(1);
        // The expected values follow the constructor's order, which checks that record() mapped
        // each value to the right field.
        assertEquals(Arrays.asList("MH02BM0005", "KAGANA RANAUT", "12-Mar-2014", "WDD2210XXXXXX4521",
                "64296XXXXX7710", "11-Mar-2029", "BHARAT STAGE IV", "DIESEL", "MERCEDES BENZ / S 350 CDI",
                "MUMBAI (WEST), Maharashtra", "Motor Car(LMV)", "10-Mar-2027"), Arrays.asList(kagana.getRegNo(),
                kagana.getOwnerName(), kagana.getRegDate(), kagana.getChassisNo(), kagana.getEngineNo(),
                kagana.getFitUpto(), kagana.getFuelNorms(), kagana.getFuelType(), kagana.getMakerName(),
                kagana.getRtoName(), kagana.getVehicleClass(), kagana.getInsuranceUpto()));
        assertNull(swift.getFuelNorms());
        // id 0 on insert gets a fresh id from the table.
        assertEquals(kagana.getId() + 1, swift.getId());

        // deleteById returns the number of rows removed: 1 the first time, and 0 once the id is
        // gone.
        assertEquals(1, dao().deleteById(kagana.getId()));
        assertEquals(0, dao().deleteById(kagana.getId()));
        assertEquals("KA01AB1234", dao().getAll().get(0).getRegNo());
        assertEquals(1, dao().getAll().size());
    }
}
