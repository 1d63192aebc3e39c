/*
 * Declares a single batch insert of owner records from any List.
 */
package com.dalvinor.vehicle.info.dao;

import com.dalvinor.vehicle.info.database.OwnerRecord;

import java.util.List;

public interface VehicleInserter {
    void insertAll(List<OwnerRecord> vehicles);
}
