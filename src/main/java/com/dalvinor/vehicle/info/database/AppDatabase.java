package com.dalvinor.vehicle.info.database;

import android.arch.b.b.d;
import android.arch.b.b.e;
import android.content.Context;

import com.dalvinor.vehicle.info.dao.VehicleDao;

public abstract class AppDatabase extends e {
    public abstract VehicleDao vehicleDao();

    private static String dbName = "VEHICLE_DATABASE";
    private static AppDatabase instance;

    // Lazily builds the single database instance
    public static AppDatabase getInstance(Context context)
    {
        if (null == instance) {
            // Only the first call's context is used; later calls return the cached instance and
            // ignore their argument.
            instance = d.a(context, AppDatabase.class, dbName).a().b().c();
        }
        return instance;
    }

}
