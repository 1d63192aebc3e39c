/*
 * Stores the first record of the given list on a background thread, unless a stored record already
 * has the same record key.
 */
package com.dalvinor.vehicle.info.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.dalvinor.vehicle.info.database.AppDatabase;
import com.dalvinor.vehicle.info.database.OwnerRecord;

import java.util.ArrayList;
import java.util.List;

public class SaveRecordTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private ArrayList<OwnerRecord> records;

    public SaveRecordTask(Context context, ArrayList<OwnerRecord> records) {
        this.context = context;
        this.records = records;
    }


    @Override
    protected Void doInBackground(Void... voids) {
        try {
            ArrayList<OwnerRecord> arr = new ArrayList<>();

            // Only the first element is saved; an empty list throws here, the catch below swallows
            // it, and nothing is stored.
            arr.add(records.get(0));

            boolean isExists = false;

            final List<OwnerRecord> saved = AppDatabase.getInstance(context).vehicleDao().getAll();

            // A linear scan over all stored records; an equal record key marks a duplicate, and
            // the insert is skipped.
            for (int i = 0; i < saved.size(); i++) {
                if (records.get(0).getRecordKey().equals(saved.get(i).getRecordKey())) {
                    isExists = true;
                    break;
                }
            }

            if (!isExists)
                AppDatabase.getInstance(context).vehicleDao().insertAll(arr);

        } catch (Exception e) {
            // Any failure, including a database error, is only printed, and the caller gets no
            // signal.
            e.printStackTrace();
        }
        return null;
    }
}
