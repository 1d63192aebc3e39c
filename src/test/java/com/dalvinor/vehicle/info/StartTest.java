/*
 * Runs the app's launch under Robolectric: it builds the splash activity, moves the main looper's
 * clock past the delay, and then builds the category activity from the intent the splash started,
 * so it gets the same extras as a real launch. It then checks every tile of that grid against
 * UiConstants.menuTitles, checks that each tile has a drawable, and prints each title.
 */
package com.dalvinor.vehicle.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dalvinor.vehicle.info.activity.CategoryActivtiy;
import com.dalvinor.vehicle.info.spalsh.SpalshActivity;
import com.dalvinor.vehicle.info.utils.UiConstants;
import com.ddsofttech.hp.rto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app's start, as Android runs it: the launcher activity, then the screen it opens after
 * 1.5 s. Also the README's start command, which prints the tiles that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheNineTiles() {
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        // This advances the main looper's clock by 1500 ms and runs everything posted with a delay
        // up to then, since the splash only moves on once that much time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CategoryActivtiy.class.getName(), next.getComponent().getClassName());
        // isFinishing is true once finish() has been called, even though Robolectric has not
        // destroyed the activity.
        assertTrue(splash.isFinishing());

        CategoryActivtiy category = Robolectric.buildActivity(CategoryActivtiy.class, next).setup().get();
        RecyclerView grid = category.findViewById(R.id.recycler_view);
        // getChildCount counts the child views that are laid out, not the adapter's items, so the
        // count of 9 also needs every tile to fit and be bound on Robolectric's default screen.
        assertEquals(9, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            String title = TestSupport.text(tile, R.id.tv_title);
            System.out.println("tile " + i + ": " + title);
            // Tile i must show the i-th entry of UiConstants.menuTitles, so the array's order must
            // match the grid's order.
            assertEquals(UiConstants.menuTitles[i], title);
            assertNotNull(((ImageView) tile.findViewById(R.id.image2)).getDrawable());
        }
    }
}
