/*
 * Declares the operations on the vehicle table: read every row, insert a batch, delete by id.
 */
package com.dalvinor.vehicle.info.dao;

import com.dalvinor.vehicle.info.database.OwnerRecord;

import java.util.ArrayList;
import java.util.List;

public interface VehicleDao {
    List<OwnerRecord> getAll();

    void insertAll(ArrayList<OwnerRecord> vehicles);

    int deleteById(int id);
}
