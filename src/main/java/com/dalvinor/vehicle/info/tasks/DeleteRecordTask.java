/*
 * Deletes one stored owner record on a background thread, picking it by its position in the list
 * of all stored records.
 */
package com.dalvinor.vehicle.info.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.dalvinor.vehicle.info.database.AppDatabase;
import com.dalvinor.vehicle.info.database.OwnerRecord;

import java.util.List;

public class DeleteRecordTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private int pos;

    public DeleteRecordTask(Context context, int pos) {
        this.context = context;
        this.pos = pos;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // pos indexes this freshly read getAll list, so it must follow the order of the list the
        // caller showed; an index out of range throws here on the worker thread.
        List<OwnerRecord> records = AppDatabase.getInstance(context).vehicleDao().getAll();
        AppDatabase.getInstance(context).vehicleDao().deleteById(records.get(pos).getId());
        return null;
    }
}
