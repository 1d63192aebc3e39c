/*
 * Tests MainActivity under Robolectric: the title, the search fragment prefilled from the intent,
 * a lookup that opens the owner screen, each drawer menu action, recreation, back handling and the
 * drawer's content effects. The drawer moves only as frames run, so tests that need it settled
 * call frames. The lookup is served by the site that startSite starts once for the class.
 * resetDatabase runs after each test so saved vehicles don't carry over.
 */
package com.dalvinor.vehicle.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.EditText;

import com.dalvinor.vehicle.info.activity.MainActivity;
import com.dalvinor.vehicle.info.activity.OwnerInfoActivity;
import com.dalvinor.vehicle.info.activity.SearchHistoryActivity;
import com.dalvinor.vehicle.info.activity.TredingActivity;
import com.dalvinor.vehicle.info.database.OwnerRecord;
import com.ddsofttech.hp.rto.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * MainActivity: the toolbar, the drawer and the search fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreenTest {

    @BeforeClass
    public static void startSite() throws Exception {
        // Started once for all tests in the class, before any of them runs.
        TestSupport.startSite();
    }

    @After
    public void resetDatabase() throws Exception {
        // Runs after every test so rows saved by one test don't change counts in the next.
        TestSupport.resetDatabase();
    }

    /** Runs a second of frames; Robolectric draws none, and a drawer moves only on draws. */
    static void frames(MainActivity main) {
        // 60 steps of 16 ms each make about one second. computeScroll advances the drawer's
        // settling animation by one step each time.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.drawerLayout.computeScroll();
        }
    }

    @Test
    public void drawerScreenShowsTitleSearchesAndRunsDrawerItems() throws Exception {
        // With key 2, the search field is prefilled with "pos".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("key", 2).putExtra("pos", "MH02BJ7800");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("Vehicle Registration Search", main.titleText.getText().toString());
        assertEquals("MH02BJ7800", ((EditText) main.findViewById(R.id.edt_search)).getText().toString());

        // The lookup runs in the background, so the test waits for the started activity rather
        // than reading it at once.
        main.findViewById(R.id.btn_getdetail).performClick();
        Intent shown = TestSupport.waitForStartedActivity(main);
        assertEquals(OwnerInfoActivity.class.getName(), shown.getComponent().getClassName());
        // The owner screen receives the found records as a parcelable list under "reg".
        List<OwnerRecord> found = shown.getExtras().getParcelableArrayList("reg");
        assertEquals("FARHAN KHAN", found.get(0).getOwnerName());

        NavigationView navigation = main.findViewById(R.id.nav_view);
        // Paired by index with opened. Each expected value is what the started intent is
        // identified by: a class name for screens, the market: link for rating, and the chooser
        // action for sharing.
        int[] items = {R.id.nav_history, R.id.nav_trending, R.id.nav_rate, R.id.nav_share};
        String[] opened = {SearchHistoryActivity.class.getName(), TredingActivity.class.getName(),
                "market://details?id=com.ddsofttech.hp.rto", Intent.ACTION_CHOOSER};
        for (int i = 0; i < items.length; i++) {
            // false opens the drawer without animation, so it is fully open before the menu item
            // runs.
            main.drawerLayout.openDrawer(GravityCompat.START, false);
            navigation.getMenu().performIdentifierAction(items[i], 0);
            frames(main);
            // Each drawer item must also close the drawer once the frames have run.
            assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
            Intent next = shadowOf(main).getNextStartedActivity();
            // Uses the component when the intent has one, else its data URI, else its action.
            String what = next.getComponent() != null ? next.getComponent().getClassName()
                    : next.getData() != null ? next.getDataString() : next.getAction();
            assertEquals(opened[i], what);
        }
    }

    @Test
    public void recreatedScreenKeepsOneSearchFragment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("key", 2).putExtra("pos", "MH02BJ7800");
        // After recreate there must still be one fragment, and its field still prefilled, so
        // restoring state must not add a second fragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().recreate().get();
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
        assertEquals("MH02BJ7800", ((EditText) main.findViewById(R.id.edt_search)).getText().toString());
    }

    @Test
    public void backClosesAnOpenDrawerElseAsksToRate() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.drawerLayout.openDrawer(GravityCompat.START);
        frames(main);
        // frames lets the animated open finish before the check.
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        main.onBackPressed();
        frames(main);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The first back only closes the drawer, with no rate dialog yet.
        assertNull(ShadowDialog.getLatestDialog());

        main.onBackPressed();
        // With the drawer closed, back shows the rate dialog instead of leaving.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void openingTheDrawerScalesLiftsAndRoundsTheContent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 0 is the content view, which has no gravity.
        View content = main.drawerLayout.getChildAt(0);
        // The non-animated open sets the slide offset straight to 1, so scale, elevation and
        // radius equal the values set for START: 0.9, 35 and 20.
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        assertEquals(0.9f, content.getScaleX(), 0.001f);
        assertEquals(0.9f, content.getScaleY(), 0.001f);
        assertEquals(35f, ViewCompat.getElevation(content), 0.001f);
        Outline outline = new Outline();
        content.getOutlineProvider().getOutline(content, outline);
        assertEquals(20f, outline.getRadius(), 0.001f);

        // At offset 0, the scale is back to 1 and the elevation back to 0.
        main.drawerLayout.closeDrawer(GravityCompat.START, false);
        assertEquals(1f, content.getScaleX(), 0.001f);
        assertEquals(0f, ViewCompat.getElevation(content), 0.001f);
    }
}
