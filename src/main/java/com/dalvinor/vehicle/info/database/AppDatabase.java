/*
 * Room database exposing the vehicle DAO, with one process-wide instance built on first request
 * under the file name in dbName.
 */
package com.dalvinor.vehicle.info.database;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.dalvinor.vehicle.info.dao.VehicleDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract VehicleDao vehicleDao();

    private static String dbName = "VEHICLE_DATABASE";
    private static AppDatabase instance;

    // Lazily builds the single database instance
    public static AppDatabase getInstance(Context context)
    {
        // Only the first call's context is used; later calls return the existing instance.
        // Destructive fallback discards stored rows on an unmigrated version change.
        if (null == instance) {
            instance = Room.databaseBuilder(context, AppDatabase.class, dbName).allowMainThreadQueries().fallbackToDestructiveMigration().build();
        }
        return instance;
    }

}
