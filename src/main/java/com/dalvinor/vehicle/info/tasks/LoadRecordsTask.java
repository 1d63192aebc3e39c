/*
 * Reads all stored owner records on a background thread and hands the list to a VehicleInserter on
 * the main thread once the query ends.
 */
package com.dalvinor.vehicle.info.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.dalvinor.vehicle.info.dao.VehicleInserter;
import com.dalvinor.vehicle.info.database.AppDatabase;
import com.dalvinor.vehicle.info.database.OwnerRecord;

import java.util.List;

public class LoadRecordsTask extends AsyncTask<Void, Void, List<OwnerRecord>> {

    private Context context;
    private VehicleInserter listener;

    public LoadRecordsTask(Context context) {
        this.context = context;
    }

    @Override
    protected List<OwnerRecord> doInBackground(Void... voids) {
        List<OwnerRecord> records = AppDatabase.getInstance(context).vehicleDao().getAll();
        return records;
    }

    /**
     * Must be called before the task finishes, because deliverResult calls the listener without a
     * null check.
     */
    public void setListener(VehicleInserter listener) {
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(List<OwnerRecord> records) {
        deliverResult(records);
    }

    /**
     * Runs on the main thread because onPostExecute calls it, so the listener may update views.
     */
    protected void deliverResult(List<OwnerRecord> records) {
        super.onPostExecute(records);
        listener.insertAll(records);
    }
}
