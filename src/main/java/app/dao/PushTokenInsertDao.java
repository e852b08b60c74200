/*
 * Writes parameter rows and reads them back in two ways. insertAll stores a list through the
 * insert adapter in one blocking transaction, and getMaxVersion returns the highest version
 * present. observeByKey returns a Flow that reruns its keyed query whenever the parameters table
 * changes. The Flow's query is bound once and reused on every rerun, so it is released only when
 * its Callable is finalized.
 */
package app.dao;

import kotlinx.coroutines.flow.Flow;
import java.util.concurrent.Callable;
import java.util.List;
import java.util.ArrayList;
import com.quarovex.data.valueobject.Parameter;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import android.database.Cursor;
import androidx.room.RoomDatabase;

import com.quarovex.data.db.MaDatabase;

/**
 * The parameters DAO: the kind 17 insert adapter and the parameter queries.
 */
public final class PushTokenInsertDao {
    public final RoomDatabase database;
    public final RoomEntityInsertAdapter insertAdapter;

    public PushTokenInsertDao(MaDatabase database) {
        this.database = database;
        this.insertAdapter = new RoomEntityInsertAdapter(database, 17);
    }

    public final void insertAll(List<?> parameters) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Runs inside the transaction, so if any element fails none of the list stays stored.
            insertAdapter.insert(parameters);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final Long getMaxVersion() {
        // MAX over an empty table still returns one row, holding NULL; the isNull check turns that
        // into null, while versions 3 and 7 give 7.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM parameters", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** The live, not deleted parameters under a key; re-emits whenever parameters change. */
    public final Flow<List<Parameter>> observeByKey(String key) {
        // The 1 passed to acquire is the number of ? placeholders, and bindString fills
        // placeholder 1, since SQLite binding indexes start at 1.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM parameters WHERE parameter_key = ? AND is_deleted = 0", 1);
        query.bindString(1, key);
        // false means the query is not wrapped in a transaction; the parameters table listed here
        // is what Room watches to trigger reruns.
        return CoroutinesRoom.createFlow(database, false, new String[]{"parameters"}, new Callable<List<Parameter>>() {
            @Override
            public List<Parameter> call() {
                // Each rerun queries again with the same bound statement; only the cursor is
                // closed here.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parameter_key");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parameter_value");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    List<Parameter> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Parameter parameter = new Parameter(cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex),
                                cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex));
                        // id is read with no null check, while version keeps a NULL as null
                        // instead of 0.
                        parameter.setId(cursor.getLong(idIndex));
                        parameter.setVersion(cursor.isNull(versionIndex) ? null : cursor.getLong(versionIndex));
                        result.add(parameter);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the query to Room's pool once the Callable is garbage-collected, which
                // ends its reuse.
                query.release();
            }
        });
    }
}
