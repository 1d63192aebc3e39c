package com.dalvinor.vehicle.info;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvinor.vehicle.info.database.AppDatabase;

import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the site's stand-in, the database between tests, waiting for AsyncTasks.
 */
public class TestSupport {

    private static Process site;

    /**
     * Starts stubs/RtoSite once per test JVM, as a JVM of its own: with Robolectric's Conscrypt
     * first among the providers, the JDK's TLS server cannot start in this one.
     */
    public static synchronized void startSite() throws IOException {
        if (site == null) {
            site = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/RtoSite.java")
                    .redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(site::destroy));
            String line = new BufferedReader(new InputStreamReader(site.getInputStream())).readLine();
            if (line == null || !line.startsWith("site stand-in on")) {
                throw new IOException("the site's stand-in did not start: " + line);
            }
        }
    }

    /** AppDatabase keeps its instance in a static field, which outlives each test's app. */
    public static void resetDatabase() throws Exception {
        Field field = AppDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        if (field.get(null) != null) {
            ((AppDatabase) field.get(null)).close();
        }
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds; AsyncTasks work on their own threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Intent waitForStartedActivity(final Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The row that the list's own adapter makes and binds at that position. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String dialogMessage() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message);
    }
}
