/*
 * Holds static helpers that start store, share and dialog actions from any Context or Activity.
 * None of them keeps state. The shared STORE_PAGE prefix plus the package name gives the store's
 * web link, which rateApp uses as its fallback and shareApp puts in its text.
 */
package com.dalvinor.vehicle.info.application;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.ddsofttech.hp.rto.R;

/**
 * Store, share and dialog actions shared by the screens.
 */
public class AppHelper {
    /**
     * Web link prefix; the package name is appended to it.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    /**
     * Asks to rate the app: one choice opens the store page, the other leaves by finishing the
     * activity.
     */
    public static void showRateDialog(final Activity activity) {
        // Both buttons close the dialog. Only "Exit" also finishes the activity, so "Rate Us"
        // leaves the user on the screen after the store opens.
        new AlertDialog.Builder(activity)
                .setMessage("Do you like this app? Please rate it.")
                .setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rateApp(activity);
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * Opens this app's page in the store app, or the store's web page when no store app answers.
     */
    public static void rateApp(Context context) {
        try {
            // The market: scheme is handled only by an installed store app. Without one,
            // startActivity throws ActivityNotFoundException.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // The https link opens in any browser. If nothing handles it either, this second
            // startActivity is not caught.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + context.getPackageName())));
        }
    }

    /**
     * Sends a plain-text message with the subject, a line of text and the store link for this
     * package.
     */
    public static void shareApp(Context context) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Vehicle info");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "For information of other vehicles, download Vehicle info app. \n"
                + STORE_PAGE + context.getPackageName());
        // The chooser lets the user pick the target app, and its title is the app name.
        context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.app_name)));
    }

    /**
     * Opens the store's list of the publisher's apps.
     */
    public static void moreApps(Context context) {
        // Uri.encode escapes spaces and reserved characters in the publisher query so it fits in
        // the q= parameter.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/search?q=" + Uri.encode(context.getString(R.string.publisher_query)))));
    }

    /**
     * The "OK" button has a null listener, so tapping it only dismisses the dialog.
     */
    public static void showMessageDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
