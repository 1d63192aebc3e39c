/*
 * Concrete Room database that creates, opens and checks the SQLite schema for Vehicle_table and
 * supplies the DAO. createOpenHelper plugs a RoomOpenHelper delegate into the helper produced by
 * the configured factory; the delegate's hooks create or drop the table, validate an existing
 * table against the expected columns and forward open and create events to registered callbacks.
 * The invalidation tracker watches Vehicle_table, and vehicleDao creates one VehicleDaoImpl lazily
 * and returns that same object on every later call.
 */
package com.dalvinor.vehicle.info.database;

import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.RoomOpenHelper;

import com.dalvinor.vehicle.info.dao.VehicleDao;
import com.dalvinor.vehicle.info.dao.VehicleDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile lets the unlocked read in vehicleDao see a fully constructed DAO written by another
   * thread.
   */
  private volatile VehicleDao _vehicleDao;

  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; when a stored database carries a different version, Room runs its
    // migration handling, which under destructive fallback calls dropAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Removes only Vehicle_table; createAllTables then rebuilds it empty, so all vehicle rows
        // are lost.
        _db.execSQL("DROP TABLE IF EXISTS `Vehicle_table`");
      }

      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // This column list must match the INSERT statements, getAll and the expected map in validateMigration;
        // nullif(?, 0) relies on id being AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Vehicle_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `regNo` TEXT, `chassisNo` TEXT, `engineNo` TEXT, `fitUpto` TEXT, `fuelType` TEXT, `insuranceUpto` TEXT, `makerName` TEXT, `ownerName` TEXT, `regDate` TEXT, `rtoName` TEXT, `vehicleClass` TEXT, `fuelNorms` TEXT)");
        // Room's own bookkeeping table holding the schema identity string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored string must equal the last argument passed to RoomOpenHelper below; if the
        // schema changes, both copies must change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3d4535992820f49736fe0d0244243a52\")");
      }

      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // The database handle is stored and the invalidation tracker initialised before user
        // callbacks run, so callbacks see a ready database.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // mCallbacks is null when none were registered; otherwise each callback is told of
        // creation in list order.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Checks that the existing table matches the expected schema
      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsVehicleTable = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(13);
        // Column arguments are name, type, not-null flag and primary-key position: id is the sole
        // key column at position 1, and the text columns are nullable with position 0, meaning not
        // part of the key.
        _columnsVehicleTable.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVehicleTable.put("regNo", new android.arch.persistence.room.util.TableInfo.Column("regNo", "TEXT", false, 0));
        _columnsVehicleTable.put("chassisNo", new android.arch.persistence.room.util.TableInfo.Column("chassisNo", "TEXT", false, 0));
        _columnsVehicleTable.put("engineNo", new android.arch.persistence.room.util.TableInfo.Column("engineNo", "TEXT", false, 0));
        _columnsVehicleTable.put("fitUpto", new android.arch.persistence.room.util.TableInfo.Column("fitUpto", "TEXT", false, 0));
        _columnsVehicleTable.put("fuelType", new android.arch.persistence.room.util.TableInfo.Column("fuelType", "TEXT", false, 0));
        _columnsVehicleTable.put("insuranceUpto", new android.arch.persistence.room.util.TableInfo.Column("insuranceUpto", "TEXT", false, 0));
        _columnsVehicleTable.put("makerName", new android.arch.persistence.room.util.TableInfo.Column("makerName", "TEXT", false, 0));
        _columnsVehicleTable.put("ownerName", new android.arch.persistence.room.util.TableInfo.Column("ownerName", "TEXT", false, 0));
        _columnsVehicleTable.put("regDate", new android.arch.persistence.room.util.TableInfo.Column("regDate", "TEXT", false, 0));
        _columnsVehicleTable.put("rtoName", new android.arch.persistence.room.util.TableInfo.Column("rtoName", "TEXT", false, 0));
        _columnsVehicleTable.put("vehicleClass", new android.arch.persistence.room.util.TableInfo.Column("vehicleClass", "TEXT", false, 0));
        _columnsVehicleTable.put("fuelNorms", new android.arch.persistence.room.util.TableInfo.Column("fuelNorms", "TEXT", false, 0));
        // Empty sets require the existing table to have no foreign keys and no indices.
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysVehicleTable = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesVehicleTable = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoVehicleTable = new android.arch.persistence.room.util.TableInfo("Vehicle_table", _columnsVehicleTable, _foreignKeysVehicleTable, _indicesVehicleTable);
        final android.arch.persistence.room.util.TableInfo _existingVehicleTable = android.arch.persistence.room.util.TableInfo.read(_db, "Vehicle_table");
        // Any difference in columns, types, nullability or keys aborts opening, with both schemas
        // printed in the message.
        if (! _infoVehicleTable.equals(_existingVehicleTable)) {
          throw new IllegalStateException("Migration didn't properly handle Vehicle_table(com.dalvinor.vehicle.info.database.VehicleTable).\n"
                  + " Expected:\n" + _infoVehicleTable + "\n"
                  + " Found:\n" + _existingVehicleTable);
        }
      }
    }, "3d4535992820f49736fe0d0244243a52");
    // The helper opens the file named by the configuration and routes lifecycle events through
    // _openCallback.
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
    // Observers registered with this tracker are notified about writes to Vehicle_table.
    return new android.arch.persistence.room.InvalidationTracker(this, "Vehicle_table");
  }

  @Override
  public VehicleDao vehicleDao() {
    // Double-checked: the common path returns without locking, and the second check inside the
    // lock stops two threads from each creating a DAO.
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
