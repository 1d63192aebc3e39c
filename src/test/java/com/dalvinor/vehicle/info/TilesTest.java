/*
 * Tests what each of the category screen's nine tiles starts, the trending list's tap, the rate
 * dialog shown on Back, and how MovableFloatingActionButton drags and clicks, all under
 * Robolectric. Most tests build an activity with setup(), act on a view through a click or
 * synthetic MotionEvents, and then read the intent it started from the activity's shadow. Small
 * static helpers wrap the tile tap, the intent's target class, building the activity and sending a
 * touch event. Each test builds its own activity or views; the only shared value is the constant
 * STORE.
 */
package com.dalvinor.vehicle.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dalvinor.vehicle.info.activity.CategoryActivtiy;
import com.dalvinor.vehicle.info.activity.SearchHistoryActivity;
import com.dalvinor.vehicle.info.activity.SearchingRtoInfActivity;
import com.dalvinor.vehicle.info.activity.TredingActivity;
import com.dalvinor.vehicle.info.browser.WebViewActivity;
import com.dalvinor.vehicle.info.utils.MovableFloatingActionButton;
import com.ddsofttech.hp.rto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What each tile of the category screen does, the trending list, the rate dialog and the movable
 * button.
 */
@RunWith(RobolectricTestRunner.class)
public class TilesTest {
    /**
     * The store link is expected from both the rate tile (7) and the rate dialog's positive
     * button.
     */
    static final String STORE = "market://details?id=com.ddsofttech.hp.rto";

    /** Taps tile i and returns the intent it started. */
    static Intent tap(CategoryActivtiy category, int i) {
        RecyclerView grid = category.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition gives null for a tile that is not laid out, so index i
        // must be on screen, or this line throws a NullPointerException instead of failing an
        // assertion.
        grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each tap reads
        // only what that tap started, and null means the tap started nothing.
        return shadowOf(category).getNextStartedActivity();
    }

    static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    static CategoryActivtiy category() {
        return Robolectric.buildActivity(CategoryActivtiy.class).setup().get();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Builds one event whose down time and event time are both now, with meta state 0; x and y
        // are read in the view's own coordinates, and the view's touch handling runs synchronously
        // because dispatchTouchEvent is called directly.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void eachTileDoesItsAction() {
        CategoryActivtiy category = category();
        // Tiles 0, 3 and 4 open activities of the app by class, while tiles 5 to 8 below start
        // implicit intents by action and data.
        assertEquals(SearchingRtoInfActivity.class.getName(), target(tap(category, 0)));
        assertEquals(TredingActivity.class.getName(), target(tap(category, 3)));
        assertEquals(SearchHistoryActivity.class.getName(), target(tap(category, 4)));

        Intent fee = tap(category, 5);
        assertEquals(Intent.ACTION_VIEW, fee.getAction());
        assertEquals("https://parivahan.gov.in/parivahan/en/content/faq", fee.getDataString());
        Intent share = tap(category, 6);
        // The share tile wraps a text/plain send intent in a chooser, and the inner intent is read
        // back from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.ddsofttech.hp.rto"));
        assertEquals(STORE, tap(category, 7).getDataString());
        Intent more = tap(category, 8);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/search?q=pub%3AVehicle%20Info%20Developer", more.getDataString());
    }

    @Test
    public void webTilesOpenTheirPageInTheAppWhenOnline() {
        CategoryActivtiy category = category();
        // Tile 2 is only checked for its title extra here; tile 1 is followed into WebViewActivity
        // to see the title and the URL the page loads.
        Intent directory = tap(category, 2);
        assertEquals("TELEPHONE DIRECTORY", directory.getStringExtra("title"));
        Intent licence = tap(category, 1);
        assertEquals(WebViewActivity.class.getName(), target(licence));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, licence).setup().get();
        assertEquals("Driving License Search", TestSupport.text(page.getWindow().getDecorView(), R.id.tv_title));
        // getLastLoadedUrl records the URL passed to loadUrl; Robolectric's WebView does not fetch
        // that URL.
        assertEquals("https://parivahan.gov.in/rcdlstatus/?pur_cd=101",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        page.findViewById(R.id.img_view_back).performClick();
        assertTrue(page.isFinishing());

        // Once the active network is cleared, the same tile shows a toast and starts nothing,
        // which is why tap returns null.
        shadowOf((ConnectivityManager) category.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(tap(category, 1));
        assertEquals("Please check internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trendingTapOpensTheSearchPrefilled() {
        TredingActivity trending = Robolectric.buildActivity(TredingActivity.class).setup().get();
        RecyclerView list = trending.findViewById(R.id.item_list);
        // getItemCount checks all seven entries, while row builds position 0 through the adapter
        // itself, whether or not that row is laid out.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("MH02BM0005", TestSupport.text(TestSupport.row(list, 0), R.id.empInformation));
        View third = list.getChildAt(2);
        // This is the centre of the third child in the list's own coordinates, which is what
        // dispatchTouchEvent on the list expects.
        float x = third.getX() + third.getWidth() / 2f;
        float y = third.getY() + third.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);

        Intent open = shadowOf(trending).getNextStartedActivity();
        // The extra "key" carries the tapped position, 2, and the search screen built from this
        // intent is then expected to show that entry's number.
        assertEquals(2, open.getIntExtra("key", 0));
        SearchingRtoInfActivity search = Robolectric.buildActivity(SearchingRtoInfActivity.class, open).setup().get();
        assertEquals("MH04GM9660", ((EditText) search.findViewById(R.id.edt_search)).getText().toString());
    }

    @Test
    public void backAsksToRateThenRatesOrLeaves() {
        CategoryActivtiy category = category();
        category.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers its button clicks through a handler message, so the main looper
        // must idle before the started intent and the finishing state can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STORE, shadowOf(category).getNextStartedActivity().getDataString());
        // Choosing to rate leaves the screen open; only the negative button finishes it.
        assertFalse(category.isFinishing());

        category.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(category.isFinishing());
    }

    @Test
    public void movableButtonDragsWithinItsParentAndClicksOnAShortTouch() {
        // FloatingActionButton checks for an AppCompat theme, so the button is made in a context
        // wrapped with the app's theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        FrameLayout parent = new FrameLayout(context);
        MovableFloatingActionButton button = new MovableFloatingActionButton(context, null);
        parent.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Measuring and laying out a 400 by 300 parent gives the button its size and gives it a
        // bound to be kept within.
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 300);
        // A one-element array lets the lambda change the count.
        final int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);

        touch(button, MotionEvent.ACTION_DOWN, 20, 20);
        // From the down at (20, 20), the move to (120, 70) is a shift of (+100, +50), so the
        // button moves from (0, 0) to (100, 50).
        touch(button, MotionEvent.ACTION_MOVE, 120, 70);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100f, button.getX(), 0.01f);
        assertEquals(50f, button.getY(), 0.01f);
        // A move far past the parent is clamped: X stops at 400 minus the button's width and Y at
        // 300 minus its height, which keeps the button wholly inside.
        touch(button, MotionEvent.ACTION_MOVE, 2000, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(400 - button.getWidth(), button.getX(), 0.01f);
        assertEquals(300 - button.getHeight(), button.getY(), 0.01f);
        touch(button, MotionEvent.ACTION_UP, 2000, 2000);
        // An UP that ends a long drag does not count as a click.
        assertEquals(0, clicks[0]);

        touch(button, MotionEvent.ACTION_DOWN, 300, 200);
        // A shift of 9 pixels on each axis, from (300, 200) to (309, 191), is still small enough
        // to count as exactly one click.
        touch(button, MotionEvent.ACTION_UP, 309, 191);
        assertEquals(1, clicks[0]);
    }
}
