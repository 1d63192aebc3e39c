/*
 * Stores and reads OwnerRecord rows in Vehicle_table through a RoomDatabase. The constructor
 * prepares two insertion adapters that differ only in their conflict clause, plus a shared delete
 * statement, and these are kept for the object's lifetime. insertAll and deleteById each wrap
 * their statement in a database transaction. getAll maps a cursor over the whole table into new
 * OwnerRecord objects column by column. The column order used by the insert statements, the cursor
 * lookups and the table definition must stay aligned.
 */
package com.dalvinor.vehicle.info.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dalvinor.vehicle.info.database.OwnerRecord;

import java.util.ArrayList;
import java.util.List;

public class VehicleDaoImpl implements VehicleDao {
  /**
   * Database every statement here runs against; its transaction calls bracket each write below.
   */
  private final RoomDatabase __db;

  // Replace-on-conflict insert adapter
  private final EntityInsertionAdapter<OwnerRecord> __insertionAdapterOfOwnerRecord;

  // Abort-on-conflict insert adapter, used by insertAll
  private final EntityInsertionAdapter<OwnerRecord> __insertionAdapterOfOwnerRecord_1;

  /**
   * Compiled once and shared; each use must acquire it and hand it back with release, as
   * deleteById does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public VehicleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOwnerRecord = new EntityInsertionAdapter<OwnerRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the AUTOINCREMENT key assigns a fresh id; any
        // other id is written as given, and a row already holding that id is replaced. Example: a
        // record with id 0 gets a new key, one with id 5 overwrites row 5.
        return "INSERT OR REPLACE INTO `Vehicle_table`(`id`,`regNo`,`chassisNo`,`engineNo`,`fitUpto`,`fuelType`,`insuranceUpto`,`makerName`,`ownerName`,`regDate`,`rtoName`,`vehicleClass`,`fuelNorms`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OwnerRecord value) {
        // Parameters are positional: 1 is id and 2 to 13 follow the column order of the INSERT
        // text, so reordering either side puts values in the wrong columns. Null string fields are
        // bound as SQL NULL, which the nullable TEXT columns accept.
        stmt.bindLong(1, value.getId());
        if (value.getRegNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegNo());
        }
        if (value.getChassisNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChassisNo());
        }
        if (value.getEngineNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEngineNo());
        }
        if (value.getFitUpto() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFitUpto());
        }
        if (value.getFuelType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFuelType());
        }
        if (value.getInsuranceUpto() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInsuranceUpto());
        }
        if (value.getMakerName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMakerName());
        }
        if (value.getOwnerName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOwnerName());
        }
        if (value.getRegDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRegDate());
        }
        if (value.getRtoName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRtoName());
        }
        if (value.getVehicleClass() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVehicleClass());
        }
        if (value.getFuelNorms() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFuelNorms());
        }
      }
    };
    this.__insertionAdapterOfOwnerRecord_1 = new EntityInsertionAdapter<OwnerRecord>(__db) {
      @Override
      public String createQuery() {
        // Same column list and nullif rule as the replace variant, but an id that already exists
        // raises a constraint failure instead of overwriting the row.
        return "INSERT OR ABORT INTO `Vehicle_table`(`id`,`regNo`,`chassisNo`,`engineNo`,`fitUpto`,`fuelType`,`insuranceUpto`,`makerName`,`ownerName`,`regDate`,`rtoName`,`vehicleClass`,`fuelNorms`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OwnerRecord value) {
        // Binding mirrors the replace adapter exactly; a change to the column list must be made in
        // both adapters and in their SQL text.
        stmt.bindLong(1, value.getId());
        if (value.getRegNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegNo());
        }
        if (value.getChassisNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChassisNo());
        }
        if (value.getEngineNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEngineNo());
        }
        if (value.getFitUpto() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFitUpto());
        }
        if (value.getFuelType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFuelType());
        }
        if (value.getInsuranceUpto() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInsuranceUpto());
        }
        if (value.getMakerName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMakerName());
        }
        if (value.getOwnerName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOwnerName());
        }
        if (value.getRegDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRegDate());
        }
        if (value.getRtoName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRtoName());
        }
        if (value.getVehicleClass() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVehicleClass());
        }
        if (value.getFuelNorms() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFuelNorms());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Single placeholder, filled with the id in deleteById.
        final String _query = "DELETE FROM Vehicle_table WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public int deleteById(int id) {
    // The shared statement is handed back by release in the finally block, even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // Run the delete inside a transaction and release the shared statement afterwards
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // Returns the number of rows removed: 1 when a row with this id exists, 0 otherwise, since
      // id is the primary key.
      final int _result = _stmt.executeUpdateDelete();
      // Success is marked only after the delete ran, so an exception skips this line and
      // endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits or rolls back depending on whether setTransactionSuccessful was
      // reached.
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<OwnerRecord> getAll() {
    // No filter and no ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "select * from Vehicle_table";
    // Zero bind arguments; the query object is returned with release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; a missing column makes
      // getColumnIndexOrThrow throw IllegalArgumentException, so renaming a table column without
      // updating these names breaks every read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRegNo = _cursor.getColumnIndexOrThrow("regNo");
      final int _cursorIndexOfChassisNo = _cursor.getColumnIndexOrThrow("chassisNo");
      final int _cursorIndexOfEngineNo = _cursor.getColumnIndexOrThrow("engineNo");
      final int _cursorIndexOfFitUpto = _cursor.getColumnIndexOrThrow("fitUpto");
      final int _cursorIndexOfFuelType = _cursor.getColumnIndexOrThrow("fuelType");
      final int _cursorIndexOfInsuranceUpto = _cursor.getColumnIndexOrThrow("insuranceUpto");
      final int _cursorIndexOfMakerName = _cursor.getColumnIndexOrThrow("makerName");
      final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("ownerName");
      final int _cursorIndexOfRegDate = _cursor.getColumnIndexOrThrow("regDate");
      final int _cursorIndexOfRtoName = _cursor.getColumnIndexOrThrow("rtoName");
      final int _cursorIndexOfVehicleClass = _cursor.getColumnIndexOrThrow("vehicleClass");
      final int _cursorIndexOfFuelNorms = _cursor.getColumnIndexOrThrow("fuelNorms");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<OwnerRecord> _result = new ArrayList<OwnerRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OwnerRecord _item;
        _item = new OwnerRecord();
        final int _tmpId;
        // id is NOT NULL in the table, so getInt always reads a stored key; the text columns below
        // are copied into the record as they come.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpRegNo;
        _tmpRegNo = _cursor.getString(_cursorIndexOfRegNo);
        _item.setRegNo(_tmpRegNo);
        final String _tmpChassisNo;
        _tmpChassisNo = _cursor.getString(_cursorIndexOfChassisNo);
        _item.setChassisNo(_tmpChassisNo);
        final String _tmpEngineNo;
        _tmpEngineNo = _cursor.getString(_cursorIndexOfEngineNo);
        _item.setEngineNo(_tmpEngineNo);
        final String _tmpFitUpto;
        _tmpFitUpto = _cursor.getString(_cursorIndexOfFitUpto);
        _item.setFitUpto(_tmpFitUpto);
        final String _tmpFuelType;
        _tmpFuelType = _cursor.getString(_cursorIndexOfFuelType);
        _item.setFuelType(_tmpFuelType);
        final String _tmpInsuranceUpto;
        _tmpInsuranceUpto = _cursor.getString(_cursorIndexOfInsuranceUpto);
        _item.setInsuranceUpto(_tmpInsuranceUpto);
        final String _tmpMakerName;
        _tmpMakerName = _cursor.getString(_cursorIndexOfMakerName);
        _item.setMakerName(_tmpMakerName);
        final String _tmpOwnerName;
        _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
        _item.setOwnerName(_tmpOwnerName);
        final String _tmpRegDate;
        _tmpRegDate = _cursor.getString(_cursorIndexOfRegDate);
        _item.setRegDate(_tmpRegDate);
        final String _tmpRtoName;
        _tmpRtoName = _cursor.getString(_cursorIndexOfRtoName);
        _item.setRtoName(_tmpRtoName);
        final String _tmpVehicleClass;
        _tmpVehicleClass = _cursor.getString(_cursorIndexOfVehicleClass);
        _item.setVehicleClass(_tmpVehicleClass);
        final String _tmpFuelNorms;
        _tmpFuelNorms = _cursor.getString(_cursorIndexOfFuelNorms);
        _item.setFuelNorms(_tmpFuelNorms);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even if mapping throws, so the cursor is
      // not left open and the query object goes back to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(ArrayList<OwnerRecord> vehicles) {
    // One transaction covers the whole batch: if any record fails, for instance with an existing
    // id under the abort rule, the exception skips setTransactionSuccessful and every row inserted
    // so far is rolled back. An empty list commits with no rows written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOwnerRecord_1.insert(vehicles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
