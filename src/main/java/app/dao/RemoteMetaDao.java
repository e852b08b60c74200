/*
 * Stores meta rows per tag and last-success records, and decides whether data for a tag has gone
 * stale. The kind 1 MultiEntityInsertAdapter gets this DAO as owner so it can use metaConverter
 * when binding meta. upsert writes a LastSuccess, and isStale compares stored timestamps with a
 * cutoff computed from the current time.
 */
package app.dao;

import com.quarovex.data.valueobject.LastSuccess;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarovex.data.db.MaDatabase;
import com.quarovex.data.valueobject.MetaConverter;

public final class RemoteMetaDao {
    public final MetaConverter metaConverter = new MetaConverter();
    public final RoomDatabase database;
    public final RoomEntityInsertAdapter metaAdapter;
    public final RoomEntityInsertAdapter metaUpdateAdapter;
    public final MultiEntityInsertAdapter remoteMetaInsertAdapter;
    public final RoomSharedDeleteStatement deleteByTagStatement;
    public final RoomSharedDeleteStatement clearStatement;

    public RemoteMetaDao(MaDatabase database) {
        this.database = database;
        this.metaAdapter = new RoomEntityInsertAdapter(database, 10);
        this.metaUpdateAdapter = new RoomEntityInsertAdapter(database, 11);
        // Must receive this, since kind 1 casts the owner to RemoteMetaDao to reach metaConverter.
        this.remoteMetaInsertAdapter = new MultiEntityInsertAdapter(this, database, 1);
        this.deleteByTagStatement = new RoomSharedDeleteStatement(database, 8);
        this.clearStatement = new RoomSharedDeleteStatement(database, 9);
    }

    public final void deleteByTag(String tag) {
        this.database.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteStatement = this.deleteByTagStatement;
        SupportSQLiteStatement statement = deleteStatement.acquire();
        // The tag is bound before the transaction starts, and the outer finally returns the
        // statement to deleteByTagStatement.
        statement.bindString(1, tag);
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }

    public final void upsert(LastSuccess lastSuccess) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Goes through metaAdapter, kind 10; whether an existing row is replaced depends on
            // that adapter's SQL.
            this.metaAdapter.insert(lastSuccess);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /** True when no success is recorded for the tag and params, or the last one is older than ttlSeconds. */
    public final boolean isStale(String tag, String extraParams, long ttlSeconds) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM last_success WHERE tag = ? AND extra_params = ? AND timestamp >= ?", 3);
        query.bindString(1, tag);
        query.bindString(2, extraParams);
        // Timestamps are compared in seconds: with a current time of 10,000 s and ttlSeconds 300
        // the cutoff is 9,700, so a row stamped 9,750 counts and the data is fresh, while one
        // stamped 9,650 does not.
        query.bindLong(3, System.currentTimeMillis() / 1000 - ttlSeconds);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // A count of zero, or no row at all, means stale; any matching row at or after the
            // cutoff means fresh.
            return !cursor.moveToFirst() || cursor.getInt(0) == 0;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
