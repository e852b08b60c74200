/*
 * Reads and observes the current city, counts and deletes city-history rows, and inserts City and
 * CityHistory entities through Room. One-shot reads acquire a pooled RoomSQLiteQuery, map at most
 * the first row and release the query in finally. Observe methods hand a fresh query to
 * CityQueryCallable, and CoroutinesRoom re-runs it whenever current_city changes. Each write first
 * calls assertNotSuspendingTransaction and then runs in its own transaction, committed only after
 * the statement succeeds. Shared statements are acquired before that transaction and released
 * after it.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarovex.data.db.MaDatabase;
import com.quarovex.data.valueobject.City;
import com.quarovex.data.valueobject.CityHistory;

import kotlinx.coroutines.flow.Flow;

public final class CurrentCityDao {
    public final RoomDatabase database;
    public final RoomEntityInsertAdapter cityInsertAdapter;
    public final RoomEntityInsertAdapter cityUpdateAdapter;
    public final RoomSharedDeleteStatement deleteStatement;
    public final RoomSharedDeleteStatement clearStatement;
    public final RoomSharedDeleteStatement updateStatement;

    public CurrentCityDao(MaDatabase database) {
        this.database = database;
        this.cityInsertAdapter = new RoomEntityInsertAdapter(database, 7);
        this.cityUpdateAdapter = new RoomEntityInsertAdapter(database, 8);
        // deleteCityHistory, deleteById and deleteAll each use a different one of these three
        // statements, and only deleteById binds a parameter.
        this.deleteStatement = new RoomSharedDeleteStatement(database, 4);
        this.clearStatement = new RoomSharedDeleteStatement(database, 5);
        this.updateStatement = new RoomSharedDeleteStatement(database, 6);
    }

    public final City getCurrentCity() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM current_city LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        // Stays null when current_city has no rows, and that null is what the method returns.
        City city = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int pidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int hasMetroIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_metro");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            if (cursor.moveToFirst()) {
                int pid = cursor.getInt(pidIndex);
                long id = cursor.getLong(idIndex);
                String name = cursor.getString(nameIndex);
                String code = cursor.getString(codeIndex);
                // has_metro is stored as an integer and any non-zero value reads as true: 0 gives
                // false, 1 or 2 give true.
                boolean hasMetro = cursor.getInt(hasMetroIndex) != 0;
                // Coordinates are boxed so a NULL column becomes a null Double rather than 0.0.
                Double latitude = cursor.isNull(latitudeIndex) ? null
                        : Double.valueOf(cursor.getDouble(latitudeIndex));
                Double longitude = cursor.isNull(longitudeIndex) ? null
                        : Double.valueOf(cursor.getDouble(longitudeIndex));
                city = new City(pid, id, name, code, hasMetro, latitude, longitude);
            }
        } finally {
            cursor.close();
            // Runs after the cursor is closed, returning the query to Room's pool even if mapping
            // threw.
            query.release();
        }
        return city;
    }

    public final Flow observeCurrentCity() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM current_city LIMIT 1", 0);
        String[] tables = {"current_city"};
        CityQueryCallable callable = new CityQueryCallable(this, query, 0);
        // CoroutinesRoom re-runs the callable after each change to the listed tables, so the array
        // must name every table the query reads.
        return CoroutinesRoom.createFlow(this.database, false, tables, callable);
    }

    public final Long getCurrentCityId() {
        // This query has no LIMIT, but moveToFirst still reads only the first row; an empty table
        // or a NULL id gives null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM current_city", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final Flow observeCurrentCityId() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM current_city LIMIT 1", 0);
        String[] tables = {"current_city"};
        // Same pattern as observeCurrentCity, but with an id-only query and 1 as the callable's
        // kind.
        CityQueryCallable callable = new CityQueryCallable(this, query, 1);
        return CoroutinesRoom.createFlow(this.database, false, tables, callable);
    }

    public final int getCityHistoryCount() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM city_history", 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // COUNT(*) always yields one row; the 0 fallback only covers a cursor with no first
            // row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final void deleteCityHistory() {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in the outer finally, so the statement goes
        // back to deleteStatement even when the delete or the commit throws.
        final SupportSQLiteStatement stmt = deleteStatement.acquire();
        try {
            database.beginTransaction();
            try {
                // The affected-row count is discarded, so deleting nothing is not treated as an
                // error.
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(stmt);
        }
    }

    /** Removes one city from the history. */
    public final void deleteById(long cityId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = clearStatement.acquire();
        // The id fills placeholder 1 before the transaction starts.
        stmt.bindLong(1, cityId);
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            clearStatement.release(stmt);
        }
    }

    /** Removes the whole city history. */
    public final void deleteAll() {
        database.assertNotSuspendingTransaction();
        // Despite its name, updateStatement is the statement this delete-style method executes.
        final SupportSQLiteStatement stmt = updateStatement.acquire();
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateStatement.release(stmt);
        }
    }

    public final void insertCityHistory(CityHistory entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // CityHistory entities go through cityUpdateAdapter (kind 8), while City entities use
            // cityInsertAdapter (kind 7).
            cityUpdateAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void insert(City city) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Committed only if the adapter's insert returns normally; otherwise endTransaction
            // rolls it back.
            cityInsertAdapter.insert(city);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
