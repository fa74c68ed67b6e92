/*
 * Maps ConfigEntity objects to and from rows of a Room database. It offers single-row lookups,
 * list queries, an insert, a batch update, a label change and a delete by id. Reads share one
 * pattern: acquire a pooled RoomSQLiteQuery, bind arguments from position 1, run it through
 * DBUtil.query, resolve seven column indexes by name, build entities from the cursor, then close
 * the cursor and release the query in a finally block. Writes run inside a transaction on the
 * shared RoomDatabase, and the statement-based ones borrow a SharedSQLiteStatement that must be
 * released after use.
 */
package unnamed;

import android.database.Cursor;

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
import java.util.Iterator;
import java.util.List;

/**
 * Room DAO implementation for {@link ConfigEntity} rows; SQL text and column names are decoded at runtime.
 */
public final class RecordDao2_Impl extends RecordDao2 {

    /**
     * The database that every method checks, queries and opens transactions on; the adapters and
     * shared statements below are built against this same instance.
     */
    private final RoomDatabase __db;

    /**
     * Binds all seven entity fields for one insert; only insert uses it, and insert wraps it in a
     * transaction.
     */
    private final EntityInsertionAdapter<ConfigEntity> __insertionAdapterOfWidgetConfig2;

    /**
     * Binds the seven fields plus the id a second time for each entity that update receives.
     */
    private final EntityDeletionOrUpdateAdapter<ConfigEntity> __updateAdapterOfWidgetConfig2;

    /**
     * Reusable compiled statement that takes a label then an id; setLabelById acquires it and
     * releases it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateLabel;

    /**
     * Reusable compiled statement that takes a single id; deleteById acquires it and releases it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Only stores the database and creates the adapters and statements; Room requests each SQL
     * text through createQuery when a statement is first acquired, not here.
     */
    public RecordDao2_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfWidgetConfig2 = new EntityInsertionAdapter<ConfigEntity>(database) {
            // The returned text must contain seven placeholders, because bind below fills
            // positions 1 to 7.
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            // Positions follow the entity constructor order: 1 id, 2 code, 3 name, 4 category, 5
            // config, 6 vipStatus, 7 status. Null strings go through bindNull because bindString
            // does not accept null.
            @Override
            public void bind(SupportSQLiteStatement statement, ConfigEntity entity) {
                statement.bindLong(1, (long) entity.getId());
                if (entity.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCode());
                }

                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }

                if (entity.getCategory() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCategory());
                }

                if (entity.getConfig() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getConfig());
                }

                // The int fields widen to long for bindLong with no loss; id, vipStatus and status
                // are never bound as NULL.
                statement.bindLong(6, (long) entity.getVipStatus());
                statement.bindLong(7, (long) entity.getStatus());
            }
        };
        this.__updateAdapterOfWidgetConfig2 = new EntityDeletionOrUpdateAdapter<ConfigEntity>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            // The first seven positions match the insert binding. Position 8 repeats the id, so
            // the statement needs eight placeholders, and the last one receives the entity's own
            // id.
            @Override
            public void bind(SupportSQLiteStatement statement, ConfigEntity entity) {
                statement.bindLong(1, (long) entity.getId());
                if (entity.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCode());
                }

                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }

                if (entity.getCategory() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCategory());
                }

                if (entity.getConfig() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getConfig());
                }

                statement.bindLong(6, (long) entity.getVipStatus());
                statement.bindLong(7, (long) entity.getStatus());
                statement.bindLong(8, (long) entity.getId());
            }
        };
        // Only the value returned by createQuery becomes the statement text.
        this.__preparedStmtOfUpdateLabel = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringDecoder.decode("");
                return StringDecoder.decode("");
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringDecoder.decode("");
                return StringDecoder.decode("");
            }
        };
    }

    /**
     * Returns the first matching row, or null when the cursor is empty. Each index lookup throws
     * IllegalArgumentException if the result set lacks that column, and the finally block still
     * runs in that case.
     */
    @Override
    public ConfigEntity findById(int id) {
        StringDecoder.decode("");
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 1);
        query.bindLong(1, (long) id);
        // Room's check that this blocking call is not made inside a suspending transaction; it
        // throws before any query runs.
        this.__db.assertNotSuspendingTransaction();
        ConfigEntity result = null;
        // false means the cursor is not copied into memory, and null means there is no
        // cancellation signal. The live cursor must therefore be closed in the finally block
        // below.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            String columnName = StringDecoder.decode("");
            int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int configIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int vipStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                int entityId = cursor.getInt(entityIdIndex);
                String code = cursor.getString(codeIndex);
                String name = cursor.getString(nameIndex);
                String category = cursor.getString(categoryIndex);
                String config = cursor.getString(configIndex);
                int vipStatus = cursor.getInt(vipStatusIndex);
                int status = cursor.getInt(statusIndex);
                result = new ConfigEntity(entityId, code, name, category, config, vipStatus, status);
            }

            return result;
        } finally {
            cursor.close();
            query.release();
        }

    }

    /**
     * Binds the label at position 1 (null becomes NULL) and the id at 2, then executes inside a
     * transaction. It returns nothing, so callers cannot tell whether any row changed.
     */
    @Override
    public void setLabelById(int id, String label) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateLabel.acquire();
        if (label == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, label);
        }

        statement.bindLong(2, (long) id);
        // The transaction begins after binding. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        this.__db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Releasing in finally hands the shared statement back even after a failure, so the
            // next acquire can reuse the compiled statement.
            this.__preparedStmtOfUpdateLabel.release(statement);
        }

    }

    /**
     * Binds no arguments and returns every row the query yields. The result is an empty list, not
     * null, when there are no rows.
     */
    @Override
    public List<ConfigEntity> getAll() {
        StringDecoder.decode("");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {

            String columnName = StringDecoder.decode("");
            int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int configIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int vipStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            // getCount sizes the list up front; for example, a 12-row cursor gives capacity 12, so
            // the list does not grow during the loop.
            ArrayList<ConfigEntity> list = new ArrayList<>(cursor.getCount());

            ConfigEntity item;
            // The cursor starts before the first row, so the first moveToNext lands on row 0 and
            // the loop ends after the last row.
            while (cursor.moveToNext()) {
                item = new ConfigEntity(cursor.getInt(entityIdIndex), cursor.getString(codeIndex), cursor.getString(nameIndex), cursor.getString(categoryIndex), cursor.getString(configIndex), cursor.getInt(vipStatusIndex), cursor.getInt(statusIndex));
                list.add(item);
            }

            return list;
        } finally {
            cursor.close();
            query.release();
        }

    }

    /**
     * Same read pattern as getAll, with one string bound at position 1; a null key is bound as
     * NULL instead of throwing.
     */
    @Override
    public List<ConfigEntity> findAllByKey(String key) {
        StringDecoder.decode("");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 1);
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);

        try {
            String columnName = StringDecoder.decode("");
            int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int configIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int vipStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            ArrayList<ConfigEntity> list = new ArrayList<>(cursor.getCount());

            ConfigEntity item;
            while (cursor.moveToNext()) {
                item = new ConfigEntity(cursor.getInt(entityIdIndex), cursor.getString(codeIndex), cursor.getString(nameIndex), cursor.getString(categoryIndex), cursor.getString(configIndex), cursor.getInt(vipStatusIndex), cursor.getInt(statusIndex));
                list.add(item);
            }

            return list;
        } finally {
            cursor.close();
            query.release();
        }

    }

    /**
     * Same steps as findById with its own query text: one int bound at position 1, the first row
     * mapped, and null when there is no row.
     */
    @Override
    public ConfigEntity findEntryById(int id) {
        StringDecoder.decode("");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 1);
        query.bindLong(1, (long) id);
        this.__db.assertNotSuspendingTransaction();
        ConfigEntity result = null;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);

        try {
            String columnName = StringDecoder.decode("");
            int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int configIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int vipStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            // An empty result leaves result at null, which is what the caller receives.
            if (cursor.moveToFirst()) {
                int entityId = cursor.getInt(entityIdIndex);
                String code = cursor.getString(codeIndex);
                String name = cursor.getString(nameIndex);
                String category = cursor.getString(categoryIndex);
                String config = cursor.getString(configIndex);
                int vipStatus = cursor.getInt(vipStatusIndex);
                int status = cursor.getInt(statusIndex);
                result = new ConfigEntity(entityId, code, name, category, config, vipStatus, status);
            }

            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * insertAndReturnId returns the row id reported by the insert. The transaction commits only if
     * the adapter returns without throwing.
     */
    @Override
    public long insert(ConfigEntity config) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        long rowId;
        try {
            rowId = this.__insertionAdapterOfWidgetConfig2.insertAndReturnId(config);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return rowId;
    }

    /**
     * handleMultiple runs the statement once for each entity and sums the changed-row counts. Two
     * entities where only one matching row exists yield 1, and an empty array yields 0. All
     * updates share one transaction, so they commit or roll back together.
     */
    @Override
    public int update(ConfigEntity... configs) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        int updatedCount;
        try {
            updatedCount = this.__updateAdapterOfWidgetConfig2.handleMultiple(configs) + 0;
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return updatedCount;
    }

    /**
     * keys.size() is read before anything else is used, so a null list throws NullPointerException
     * before any query is acquired.
     */
    @Override
    public List<ConfigEntity> findByKeys(List<String> keys) {
        // The SQL is built on each call because the number of placeholders depends on the list
        // size.
        StringBuilder builder = StringUtil.newStringBuilder();
        String sqlPart = StringDecoder.decode("");
        builder.append(sqlPart);
        sqlPart = StringDecoder.decode("");
        builder.append(sqlPart);
        sqlPart = StringDecoder.decode("");
        builder.append(sqlPart);
        int keyCount = keys.size();
        // appendPlaceholders writes keyCount question marks joined by commas. For 3 keys it
        // appends "?,?,?", and the query is acquired with 3 arguments. An empty list appends
        // nothing and acquires 0 arguments.
        StringUtil.appendPlaceholders(builder, keyCount);
        sqlPart = StringDecoder.decode("");
        builder.append(sqlPart);
        String sql = builder.toString();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, keyCount + 0);
        // Binding starts at 1 and follows iteration order, so the key at list index i lands on
        // position i + 1; null entries become NULL.
        int argIndex = 1;
        Iterator<String> iterator = keys.iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, key);
            }

            ++argIndex;
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);

        // The same seven column names are resolved as in the other reads, so each row maps to a
        // ConfigEntity the same way.
        try {
            String columnName = StringDecoder.decode("");
            int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int configIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int vipStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            ArrayList<ConfigEntity> list = new ArrayList<>(cursor.getCount());

            ConfigEntity item;
            while (cursor.moveToNext()) {
                item = new ConfigEntity(cursor.getInt(entityIdIndex), cursor.getString(codeIndex), cursor.getString(nameIndex), cursor.getString(categoryIndex), cursor.getString(configIndex), cursor.getInt(vipStatusIndex), cursor.getInt(statusIndex));
                list.add(item);
            }

            return list;
        } finally {
            cursor.close();
            query.release();
        }

    }

    /**
     * Binds the id at position 1, executes inside a transaction and releases the shared statement
     * in finally. Deleting an id that has no row is not reported.
     */
    @Override
    public void deleteById(int id) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteById.acquire();
        statement.bindLong(1, id);
        // If the delete throws, endTransaction runs without the success mark, and the transaction
        // is rolled back.
        this.__db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteById.release(statement);
        }

    }

    /**
     * Works like findById but takes a string key bound at position 1 (null becomes NULL). The
     * first row is mapped, and null is returned if there is none.
     */
    @Override
    public ConfigEntity findOneByKey(String key) {
        StringDecoder.decode("");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 1);
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }

        this.__db.assertNotSuspendingTransaction();
        ConfigEntity result = null;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);

        try {
            String columnName = StringDecoder.decode("");
            int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int configIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int vipStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            // Columns read as strings come back as null when the stored value is NULL, and they
            // are passed to the constructor unchanged.
            if (cursor.moveToFirst()) {
                int entityId = cursor.getInt(entityIdIndex);
                String code = cursor.getString(codeIndex);
                String name = cursor.getString(nameIndex);
                String category = cursor.getString(categoryIndex);
                String config = cursor.getString(configIndex);
                int vipStatus = cursor.getInt(vipStatusIndex);
                int status = cursor.getInt(statusIndex);
                result = new ConfigEntity(entityId, code, name, category, config, vipStatus, status);
            }

            return result;
        } finally {
            cursor.close();
            query.release();
        }

    }

    /**
     * Binds one string at position 1, with null bound as NULL. Every matching row is mapped in
     * cursor order, and the result is an empty list when nothing matches.
     */
    @Override
    public List<ConfigEntity> findAllByGroup(String group) {
        StringDecoder.decode("");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 1);
        if (group == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, group);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);

        try {
            String columnName = StringDecoder.decode("");
            int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int configIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int vipStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            columnName = StringDecoder.decode("");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            ArrayList<ConfigEntity> list = new ArrayList<>(cursor.getCount());

            ConfigEntity item;
            // The constructor arguments follow the same order as write positions 1 to 7, so a row
            // written by insert reads back into the same fields.
            while (cursor.moveToNext()) {
                item = new ConfigEntity(cursor.getInt(entityIdIndex), cursor.getString(codeIndex), cursor.getString(nameIndex), cursor.getString(categoryIndex), cursor.getString(configIndex), cursor.getInt(vipStatusIndex), cursor.getInt(statusIndex));
                list.add(item);
            }

            return list;
        } finally {
            cursor.close();
            query.release();
        }

    }
}
