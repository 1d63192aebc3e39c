/*
 * Runs a vehicle lookup in the background while a progress dialog that cannot be cancelled covers
 * the screen. The dialog shows in onPreExecute and is dismissed in onPostExecute. The fetcher
 * itself opens the result screen or shows a toast, so the task returns nothing.
 */
package com.dalvinor.vehicle.info.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public class LookupTask extends AsyncTask<Void, Void, Void> {

    private ProgressDialog dialog;
    private Context context;
    private String number;

    public LookupTask(Context context, String number) {
        // The dialog is built here, so the task must be created with a context that can host a
        // dialog, such as an Activity.
        dialog = new ProgressDialog(context);
        this.context = context;
        this.number = number;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        VehicleInfoFetcher fetcher = new VehicleInfoFetcher();
        // The returned list is ignored, because fetchRecords starts the result screen itself.
        fetcher.fetchRecords(context, number);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        dismissProgress(aVoid);
    }

    protected void dismissProgress(Void aVoid){
        super.onPostExecute(aVoid);
        dialog.dismiss();
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();
    }

}
