/*
 * Sets up the SQLite open helper and the invalidation tracker for a Room database, and hands out
 * lazily created DAOs. createOpenHelper wraps a schema-version-1 RoomOpenHelper delegate whose
 * callbacks create, drop and check two tables and pass lifecycle events on to registered
 * callbacks; the helper itself comes from the configuration's factory. onOpen stores the opened
 * connection and starts invalidation tracking before callbacks run. clearAllTables empties the
 * tables in one transaction, and both DAO getters build their instance under this object's
 * monitor.
 */
package com.dalritro.pipi.wallpaper.widget_new.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppWidgetDao;
import unnamed.RecordDao;
import unnamed.RecordDao2;
import unnamed.RecordDao2_Impl;
import unnamed.StringDecoder;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppWidgetDatabase_Impl extends AppWidgetDatabase {
  // Volatile so a DAO built inside the lock is seen fully constructed by threads reading it on the
  // unlocked fast path.
  private volatile AppWidgetDao widgetDao;

  private volatile RecordDao2 widgetConfigDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two strings passed after the delegate are the identity hashes RoomOpenHelper compares
    // with those stored in the database file to detect a schema that changed without a version
    // bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs four statements on a newly created file; RoomOpenHelper calls this before onCreate,
        // so callbacks see the tables already in place.
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops two tables, then tells each callback that a destructive migration happened so it
        // can react to the lost data.
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        // mCallbacks is null when no callbacks were registered, so the null check skips
        // notification; the same guard recurs in onCreate and onOpen.
        if (AppWidgetDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppWidgetDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppWidgetDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppWidgetDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppWidgetDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppWidgetDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker starts, because tracking is set up on this
        // connection and the callbacks that follow may query through it.
        AppWidgetDatabase_Impl.this.mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (AppWidgetDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppWidgetDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppWidgetDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 7 matches the seven columns put below; every column is declared not null, and
        // only the first has primary-key position 1, while 0 marks the rest as outside the key.
        final HashMap<String, TableInfo.Column> _columnsRecord = new HashMap<String, TableInfo.Column>(7);
        _columnsRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecord = new TableInfo(StringDecoder.decode(""), _columnsRecord, _foreignKeysRecord, _indicesRecord);
        final TableInfo _existingRecord = TableInfo.read(_db, StringDecoder.decode(""));
        // TableInfo equality compares columns, foreign keys and indices; a column with another
        // type or nullability in the file makes this false, and RoomOpenHelper then fails the open
        // with the expected and found descriptions in its message.
        if (! _infoRecord.equals(_existingRecord)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoRecord + StringDecoder.decode("") + _existingRecord);
        }
        // The second table, with three columns under the same rules, is checked only when the
        // first matched, so a failure reports the first mismatch found.
        final HashMap<String, TableInfo.Column> _columnsRecord2 = new HashMap<String, TableInfo.Column>(3);
        _columnsRecord2.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord2.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord2.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecord2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecord2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecord2 = new TableInfo(StringDecoder.decode(""), _columnsRecord2, _foreignKeysRecord2, _indicesRecord2);
        final TableInfo _existingRecord2 = TableInfo.read(_db, StringDecoder.decode(""));
        if (! _infoRecord2.equals(_existingRecord2)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoRecord2 + StringDecoder.decode("") + _existingRecord2);
        }
        // Reached only when both tables match what is declared here.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringDecoder.decode(""), StringDecoder.decode(""));
    // The file name comes from the configuration, so an in-memory database has a null name here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty maps declare no FTS shadow tables and no views; the two strings name the tables whose
    // changes are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode(""), StringDecoder.decode(""));
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves neither table partly cleared.
      super.beginTransaction();
      _db.execSQL(StringDecoder.decode(""));
      _db.execSQL(StringDecoder.decode(""));
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the trailing query and statement happen even if a delete failed; the
      // inTransaction check stops the last statement from running inside a transaction the caller
      // still holds open.
      _db.query(StringDecoder.decode("")).close();
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecoder.decode(""));
      }
    }
  }

  @Override
  public AppWidgetDao widgetDao() {
    // Fast path reads the volatile field without locking once the DAO exists.
    if (widgetDao != null) {
      return widgetDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so two threads racing past the first check build only one
        // instance.
        if(widgetDao == null) {
          // The field is typed as AppWidgetDao but holds a RecordDao built over this database.
          widgetDao = new RecordDao(this);
        }
        return widgetDao;
      }
    }
  }

  @Override
  public RecordDao2 widgetConfigDao() {
    if (widgetConfigDao != null) {
      return widgetConfigDao;
    } else {
      // Locks the same monitor as widgetDao, so building either DAO briefly blocks the other.
      synchronized(this) {
        if(widgetConfigDao == null) {
          widgetConfigDao = new RecordDao2_Impl(this);
        }
        return widgetConfigDao;
      }
    }
  }
}
