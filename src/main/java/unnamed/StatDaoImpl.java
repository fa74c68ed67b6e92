/*
 * Room-style data access for Stat rows. One insertion adapter binds seven Stat fields, and two
 * shared statements back the bulk deletes. The list deletes compile their SQL on each call, and
 * the queries map cursor rows back into Stat objects. Every write first asserts it is not inside a
 * suspending transaction, then runs between beginTransaction and endTransaction, so a throwing
 * statement skips setTransactionSuccessful and rolls back. Reads close the cursor and release the
 * pooled query in finally. All SQL text and column names are obtained through StringDecoder.decode
 * rather than written inline.
 */
package unnamed;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"deprecation", "removal"})
public final class StatDaoImpl implements StatDao {
  // Database that owns the transactions and statement compilation for every method here.
  private final RoomDatabase __db;

  // Turns Stat objects into executions of the insert statement; it is shared by insert and
  // insertAll.
  private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

  // Reusable compiled statement for deleteAll, handed out by acquire and returned by release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable compiled statement for clearCache, managed the same way as the deleteAll statement.
  private final SharedSQLiteStatement __preparedStmtOfClearCache;

  public StatDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles the SQL from createQuery and calls bind once per entity before each
    // execution.
    this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final long _startTime = System.currentTimeMillis();
        final String decode = StringDecoder.decode("");
        final long _endTime = System.currentTimeMillis();
        final long _interval = _endTime - _startTime;
        if (_interval > 1734664106475L) {
          System.out.println(_interval+"");
        }
        return decode;
      }

      // Delegates to bindStat, so the column order is defined in one place.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Stat entity) {
        final long _startTime = System.currentTimeMillis();
        bindStat(statement, entity);
        final long _endTime = System.currentTimeMillis();
        final long _interval = _endTime - _startTime;
        if (_interval > 1734664106476L) {
          System.out.println(_interval+"");
        }
      }

      // Placeholder indices 1 to 7 must match the column order of the insert SQL; reordering
      // either side silently stores fields in the wrong columns. The three string fields bind an
      // explicit NULL when null, and booleans are stored as integers, so uploadEnable true binds 1
      // and false binds 0.
      public void bindStat(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Stat entity) {
        final long _startTime = System.currentTimeMillis();
        statement.bindLong(1, entity.id);
        if (entity.sessionId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.sessionId);
        }
        if (entity.eventName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.eventName);
        }
        if (entity.content == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.content);
        }
        statement.bindLong(5, entity.statCacheTime);
        final int _tmp = entity.uploadEnable ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = entity.uploadSuccess ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final long _endTime = System.currentTimeMillis();
        final long _interval = _endTime - _startTime;
        if (_interval > 1734664106475L) {
          System.out.println(_interval+"");
        }
      }
    };
    // SharedSQLiteStatement compiles its query once and lends the same statement out between
    // acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final long _startTime = System.currentTimeMillis();
        StringDecoder.decode("");
        final String _query = "";
        final String decode = StringDecoder.decode(_query);
        final long _endTime = System.currentTimeMillis();
        final long _interval = _endTime - _startTime;
        if (_interval > 1734664106476L) {
          System.out.println(_interval+"");
        }
        return decode;
      }
    };
    this.__preparedStmtOfClearCache = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final long _startTime = System.currentTimeMillis();
        StringDecoder.decode("");
        final String _query = "";
        final String decode = StringDecoder.decode(_query);
        final long _endTime = System.currentTimeMillis();
        final long _interval = _endTime - _startTime;
        if (_interval > 1734664106476L) {
          System.out.println(_interval+"");
        }
        return decode;
      }
    };
  }

  // Returns an empty list, meaning no Room type converters are needed to read or write Stat.
  public static List<Class<?>> getRequiredConverters() {
    final long _startTime = System.currentTimeMillis();
    final List<Class<?>> ret = Collections.emptyList();
    final long _endTime = System.currentTimeMillis();
    final long _interval = _endTime - _startTime;
    if (_interval > 1734664106477L) {
      System.out.println(_interval+"");
    }
    return ret;
  }

  @Override
  public void insertAll(final List<Stat> stats) {
    final long _startTime = System.currentTimeMillis();
    // Room's guard against running this blocking call inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfStat.insert(stats);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      final long _endTime = System.currentTimeMillis();
      final long _interval = _endTime - _startTime;
      if (_interval > 1734664106476L) {
        System.out.println(_interval+"");
      }
    }
  }

  @Override
  public void insert(final Stat stat) {
    final long _startTime = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfStat.insert(stat);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      final long _endTime = System.currentTimeMillis();
      final long _interval = _endTime - _startTime;
      if (_interval > 1734664106476L) {
        System.out.println(_interval+"");
      }
    }
  }

  @Override
  public void deleteByIds(final List<String> ids) {
    final long _startTime = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(""));
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(StringDecoder.decode(""));
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    // SQLite parameters are 1-based, so the first id binds at index 1. A null entry binds NULL
    // instead of a string.
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is compiled and bound before the transaction starts; only its execution is
    // inside it.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      final long _endTime = System.currentTimeMillis();
      final long _interval = _endTime - _startTime;
      if (_interval > 1734664106477L) {
        System.out.println(_interval+"");
      }
    }
  }

  @Override
  public void deleteAll() {
    final long _startTime = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released in finally after
    // endTransaction, so it returns to the pool even when execution throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
      final long _endTime = System.currentTimeMillis();
      final long _interval = _endTime - _startTime;
      if (_interval > 1734664106477L) {
        System.out.println(_interval+"");
      }
    }
  }

  @Override
  public void deleteByKeys(final List<String> keys) {
    final long _startTime = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(""));
    final int _inputSize = keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(StringDecoder.decode(""));
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      final long _endTime = System.currentTimeMillis();
      final long _interval = _endTime - _startTime;
      if (_interval > 1734664106477L) {
        System.out.println(_interval+"");
      }
    }
  }

  @Override
  public List<Stat> getAllStats() {
    final long _startTime = System.currentTimeMillis();
    StringDecoder.decode("");
    final String _query = "";
    final String decode = StringDecoder.decode(_query);
    // The second argument is the parameter count; this query binds none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(decode, 0);
    this.__db.assertNotSuspendingTransaction();
    // Passing false and null means the cursor is not copied into memory and no cancellation signal
    // is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if the result set lacks a column, so the query and these names must stay in sync.
      final String _columnIndexOfId = StringDecoder.decode("");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, _columnIndexOfId);
      final String _columnIndexOfSessionId = StringDecoder.decode("");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, _columnIndexOfSessionId);
      final String _columnIndexOfEventName = StringDecoder.decode("");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, _columnIndexOfEventName);
      final String _columnIndexOfContent = StringDecoder.decode("");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, _columnIndexOfContent);
      final String _columnIndexOfStatCacheTime = StringDecoder.decode("");
      final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, _columnIndexOfStatCacheTime);
      final String _columnIndexOfUploadEnable = StringDecoder.decode("");
      final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, _columnIndexOfUploadEnable);
      final String _columnIndexOfUploadSuccess = StringDecoder.decode("");
      final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, _columnIndexOfUploadSuccess);
      // The list is presized to the cursor's row count, so it does not have to grow during the
      // loop.
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Stat _item;
        _item = new Stat();
        // The id is read with getInt, so values outside int range would not round-trip.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
        // Booleans come back from integer columns: any nonzero value, for example 2, reads as
        // true, and only 0 reads as false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
        _item.uploadEnable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
        _item.uploadSuccess = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query returns the RoomSQLiteQuery to Room's pool
      // only after the cursor has finished with it.
      _cursor.close();
      _statement.release();
      final long _endTime = System.currentTimeMillis();
      final long _interval = _endTime - _startTime;
      if (_interval > 1734664106477L) {
        System.out.println(_interval+"");
      }
    }
  }

  @Override
  public int count() {
    final long _startTime = System.currentTimeMillis();
    StringDecoder.decode("");
    final String _query = "";
    final String decode = StringDecoder.decode(_query);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(decode, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      final long _endTime = System.currentTimeMillis();
      final long _interval = _endTime - _startTime;
      if (_interval > 1734664106477L) {
        System.out.println(_interval+"");
      }
    }
  }

  @Override
  public void clearCache() {
    final long _startTime = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearCache.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfClearCache.release(_stmt);
      final long _endTime = System.currentTimeMillis();
      final long _interval = _endTime - _startTime;
      if (_interval > 1734664106477L) {
        System.out.println(_interval+"");
      }
    }
  }
}
