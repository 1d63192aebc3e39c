package com.dalvinor.vehicle.info.database;

import android.arch.b.b.a_2;
import android.arch.b.b.g;

import com.dalvinor.vehicle.info.dao.VehicleDao;
import com.dalvinor.vehicle.info.dao.VehicleDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile so the unlocked read in vehicleDao sees a fully constructed DAO.
   */
  private volatile VehicleDao _vehicleDao;

  @Override
  protected android.arch.b.a.c b(a_2 configuration) {
    final g _openCallback = new g(configuration, new g.a(1) {
      @Override
      public void a(android.arch.b.a.b _db) {
        // Drops Vehicle_table, discarding every stored record.
        _db.c("DROP TABLE IF EXISTS `Vehicle_table`");
      }

      @Override
      public void b(android.arch.b.a.b _db) {
        // This column list must match the INSERT statements, getAll and the expected map in e;
        // nullif(?, 0) relies on id being AUTOINCREMENT.
        _db.c("CREATE TABLE IF NOT EXISTS `Vehicle_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `regNo` TEXT, `chassisNo` TEXT, `engineNo` TEXT, `fitUpto` TEXT, `fuelType` TEXT, `insuranceUpto` TEXT, `makerName` TEXT, `ownerName` TEXT, `regDate` TEXT, `rtoName` TEXT, `vehicleClass` TEXT, `fuelNorms` TEXT)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same hash string is passed to the constructor below; change both together.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3d4535992820f49736fe0d0244243a52\")");
      }

      @Override
      public void c(android.arch.b.a.b _db) {
        // The field is assigned before the calls below, so they see it set.
        AppDatabase_Impl.this.a_4 = _db;
        AppDatabase_Impl.this.a(_db);
        if (AppDatabase_Impl.this.b_3 != null) {
          // Size is read once, so callbacks added during the loop are not visited.
          for (int _i = 0, _size = AppDatabase_Impl.this.b_3.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.b_3.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void d(android.arch.b.a.b _db) {
        if (AppDatabase_Impl.this.b_3 != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.b_3.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.b_3.get(_i).a(_db);
          }
        }
      }

      // Checks that the existing table matches the expected schema
      @Override
      protected void e(android.arch.b.a.b _db) {
        // Capacity 13 matches the thirteen columns.
        final HashMap<String, android.arch.b.b.b.a.a_2> _columnsVehicleTable = new HashMap<String, android.arch.b.b.b.a.a_2>(13);
        // These entries must mirror the CREATE TABLE statement; a column change there must be made
        // here too.
        _columnsVehicleTable.put("id", new android.arch.b.b.b.a.a_2("id", "INTEGER", true, 1));
        _columnsVehicleTable.put("regNo", new android.arch.b.b.b.a.a_2("regNo", "TEXT", false, 0));
        _columnsVehicleTable.put("chassisNo", new android.arch.b.b.b.a.a_2("chassisNo", "TEXT", false, 0));
        _columnsVehicleTable.put("engineNo", new android.arch.b.b.b.a.a_2("engineNo", "TEXT", false, 0));
        _columnsVehicleTable.put("fitUpto", new android.arch.b.b.b.a.a_2("fitUpto", "TEXT", false, 0));
        _columnsVehicleTable.put("fuelType", new android.arch.b.b.b.a.a_2("fuelType", "TEXT", false, 0));
        _columnsVehicleTable.put("insuranceUpto", new android.arch.b.b.b.a.a_2("insuranceUpto", "TEXT", false, 0));
        _columnsVehicleTable.put("makerName", new android.arch.b.b.b.a.a_2("makerName", "TEXT", false, 0));
        _columnsVehicleTable.put("ownerName", new android.arch.b.b.b.a.a_2("ownerName", "TEXT", false, 0));
        _columnsVehicleTable.put("regDate", new android.arch.b.b.b.a.a_2("regDate", "TEXT", false, 0));
        _columnsVehicleTable.put("rtoName", new android.arch.b.b.b.a.a_2("rtoName", "TEXT", false, 0));
        _columnsVehicleTable.put("vehicleClass", new android.arch.b.b.b.a.a_2("vehicleClass", "TEXT", false, 0));
        _columnsVehicleTable.put("fuelNorms", new android.arch.b.b.b.a.a_2("fuelNorms", "TEXT", false, 0));
        final HashSet<android.arch.b.b.b.a.b> _foreignKeysVehicleTable = new HashSet<android.arch.b.b.b.a.b>(0);
        final HashSet<android.arch.b.b.b.a.d> _indicesVehicleTable = new HashSet<android.arch.b.b.b.a.d>(0);
        final android.arch.b.b.b.a _infoVehicleTable = new android.arch.b.b.b.a("Vehicle_table", _columnsVehicleTable, _foreignKeysVehicleTable, _indicesVehicleTable);
        final android.arch.b.b.b.a _existingVehicleTable = android.arch.b.b.b.a.a(_db, "Vehicle_table");
        // A mismatch throws IllegalStateException showing both the expected and the found table
        // description.
        if (! _infoVehicleTable.equals(_existingVehicleTable)) {
          throw new IllegalStateException("Migration didn't properly handle Vehicle_table(com.dalvinor.vehicle.info.database.VehicleTable).\n"
                  + " Expected:\n" + _infoVehicleTable + "\n"
                  + " Found:\n" + _existingVehicleTable);
        }
      }
    }, "3d4535992820f49736fe0d0244243a52");
    final android.arch.b.a.c.b _sqliteConfig = android.arch.b.a.c.b.a(configuration.b)
        .a(configuration.c)
        .a(_openCallback)
        .a();
    final android.arch.b.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.b.b.c c() {
    // Vehicle_table is the only table named here.
    return new android.arch.b.b.c(this, "Vehicle_table");
  }

  @Override
  public VehicleDao vehicleDao() {
    // Checked again under the lock, so only one VehicleDaoImpl is ever created per database
    // object.
    if (_vehicleDao != null) {
      return _vehicleDao;
    } else {
      synchronized(this) {
        if(_vehicleDao == null) {
          _vehicleDao = new VehicleDaoImpl(this);
        }
        return _vehicleDao;
      }
    }
  }
}
