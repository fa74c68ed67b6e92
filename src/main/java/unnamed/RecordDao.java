/*
 * Implements the widget-record access of AppWidgetDao on a Room database, turning WidgetIdSet
 * objects into bound SQL statements and cursor rows back into WidgetIdSet objects. The constructor
 * prepares insert, delete and update adapters and one shared statement, all tied to the same
 * RoomDatabase. Each write runs between beginTransaction and endTransaction, so a thrown exception
 * leaves the work uncommitted. Reads acquire a RoomSQLiteQuery, bind arguments from index 1, look
 * up the id, app widget id and update time columns by name, and close the cursor and release the
 * query in finally blocks. observeById instead hands its query to the invalidation tracker, which
 * reruns it when the named table changes.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecordDao extends AppWidgetDao {
    /**
     * Database handle shared by every adapter, statement and query here; all transactions begin
     * and end on it.
     */
    private final RoomDatabase __db;
    /**
     * Insert adapter whose bind fills placeholders 1 to 3 with the app widget id, the my-widget id
     * and the update time.
     */
    private final EntityInsertionAdapter<WidgetIdSet> __insertionAdapterOfAppWidget;
    private final EntityDeletionOrUpdateAdapter<WidgetIdSet> __deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<WidgetIdSet> __updateAdapterOfAppWidget;
    /**
     * Single reusable statement for deleteByIdAndTime; Room hands out its cached compiled
     * statement on acquire, so each acquire must be paired with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateByIdAndWidgetId;

    public RecordDao(RoomDatabase __db) {
        super();
        this.__db = __db;
        // createQuery supplies the SQL text Room compiles, and bind fills that statement's
        // numbered placeholders from one entity.
        this.__insertionAdapterOfAppWidget = new EntityInsertionAdapter<WidgetIdSet>(__db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WidgetIdSet value) {
                // The bind order must match the placeholder order in the insert SQL; swapping two
                // bindLong calls would store values in the wrong columns without any error, since
                // all three are integers.
                statement.bindLong(1, (long)value.getAppWidgetId());
                statement.bindLong(2, (long) value.getMyWidgetId());
                statement.bindLong(3, value.getUpdateTime());
            }
        };
        this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<WidgetIdSet>(__db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WidgetIdSet value) {
                // Only placeholder 1 is filled, with the app widget id; the delete statement
                // receives no other value from the entity.
                statement.bindLong(1, (long) value.getAppWidgetId());
            }
        };
        this.__updateAdapterOfAppWidget = new EntityDeletionOrUpdateAdapter<WidgetIdSet>(__db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WidgetIdSet value) {
                // Placeholders 1 to 3 carry the new values and placeholder 4 receives the app
                // widget id a second time, so the statement text must hold exactly four
                // placeholders in this order.
                statement.bindLong(1, (long)value.getAppWidgetId());
                statement.bindLong(2, value.getMyWidgetId());
                statement.bindLong(3, value.getUpdateTime());
                statement.bindLong(4, value.getAppWidgetId());
            }
        };
        this.__preparedStmtOfUpdateByIdAndWidgetId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                StringDecoder.decode("");
                return StringDecoder.decode("");
            }
        };
    }

    @Override
    public void deleteByIdAndTime(int widgetId, long time) {
        // Room check that rejects this blocking call while a suspending transaction is active.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateByIdAndWidgetId.acquire();
        // Time goes to placeholder 1 and widgetId to placeholder 2, the reverse of the parameter
        // list; the order follows the statement text.
        _stmt.bindLong(1, time);
        _stmt.bindLong(2, widgetId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Marking success before endTransaction makes the work commit; if executeUpdateDelete
            // throws, this is skipped and endTransaction rolls back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release runs even on failure so the next call can reuse the shared statement.
            this.__preparedStmtOfUpdateByIdAndWidgetId.release(_stmt);
        }

    }

    @Override
    public long insert(WidgetIdSet appWidget) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // insertAndReturnId returns the SQLite row id of the inserted row.
            long _result = this.__insertionAdapterOfAppWidget.insertAndReturnId(appWidget);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public LiveData<WidgetIdSet> observeById(final int id) {
        StringDecoder.decode("");
        final String _sql = StringDecoder.decode("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The tracker reruns the Callable when a table named in the array changes while the
        // LiveData is observed; false means the query does not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{StringDecoder.decode("")}, false, new Callable<WidgetIdSet>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public WidgetIdSet call() throws Exception {
                // Each run opens a fresh cursor over the same bound query and closes it in the
                // finally below.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
                    final WidgetIdSet _result;
                    // Only the first row is mapped; an empty result delivers null to observers.
                    if(_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpAppWidgetId;
                        _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
                        final long _tmpUpdateTime;
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        _result = new WidgetIdSet(_tmpId, _tmpAppWidgetId, _tmpUpdateTime);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public List<WidgetIdSet> getAll() {
        StringDecoder.decode("");
        final String _sql = StringDecoder.decode("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            // The list is presized to the row count; with no rows the method returns an empty
            // list, not null.
            final List<WidgetIdSet> _result = new ArrayList<WidgetIdSet>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final WidgetIdSet _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpAppWidgetId;
                _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item = new WidgetIdSet(_tmpId, _tmpAppWidgetId, _tmpUpdateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    /**
     * Wraps the inherited replaceById in one transaction so all its database steps commit together
     * or roll back together if it throws.
     */
    @Override
    public void replaceById(int id, String newId) {
        __db.beginTransaction();
        try {
            super.replaceById(id, newId);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateAll(WidgetIdSet... item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the update for each item and returns the summed count of
            // affected rows, so an empty array yields 0.
            int _result = __updateAdapterOfAppWidget.handleMultiple(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(WidgetIdSet item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the item's app widget id and executes the delete statement once.
            __deletionAdapter.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<WidgetIdSet> getByIds(List<Integer> ids) {
        // The SQL is built on each call because the placeholder count depends on the list; for
        // three ids, appendPlaceholders adds three comma-separated question marks.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(StringDecoder.decode(""));
        _stringBuilder.append(StringDecoder.decode(""));
        _stringBuilder.append(StringDecoder.decode(""));
        // A null list throws NullPointerException here, before any query is acquired.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(StringDecoder.decode(""));
        final String _sql = _stringBuilder.toString();
        // The argument count equals the number of ids, since the query binds no other parameters.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Integer _item : ids) {
            // Null elements bind SQL NULL instead of being skipped, which keeps each later id on
            // its own placeholder index.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final List<WidgetIdSet> _result = new ArrayList<WidgetIdSet>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final WidgetIdSet _item_1;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpAppWidgetId;
                _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item_1 = new WidgetIdSet(_tmpId, _tmpAppWidgetId, _tmpUpdateTime);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public WidgetIdSet getById(int id) {
        StringDecoder.decode("");
        final String _sql = StringDecoder.decode("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final WidgetIdSet _result;
            // Returns null when no row matches; if several match, only the first is mapped.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpAppWidgetId;
                _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _result = new WidgetIdSet(_tmpId, _tmpAppWidgetId, _tmpUpdateTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike observeById, the query is released at once because it runs only one time.
            _statement.release();
        }
    }

}
