package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarovex.data.db.MaDatabase;

/**
 * Owns the compiled statements for this DAO's table writes. All of them share the one database.
 */
public final class CacheDao {
    public final RoomDatabase database;
    public final RoomEntityInsertAdapter adviceDao;
    public final RoomSharedDeleteStatement insertStatement;
    public final RoomSharedDeleteStatement deleteStatement;
    public final RoomSharedDeleteStatement otherStatement;

    public CacheDao(MaDatabase maDatabase) {
        this.database = maDatabase;
        this.adviceDao = new RoomEntityInsertAdapter(maDatabase, 0);
        this.insertStatement = new RoomSharedDeleteStatement(maDatabase, 0);
        this.deleteStatement = new RoomSharedDeleteStatement(maDatabase, 1);
        this.otherStatement = new RoomSharedDeleteStatement(maDatabase, 2);
    }

    /**
     * Must not run inside a suspending transaction, which the assert enforces.
     */
    public final void clearAll() {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = this.deleteStatement;
        // acquire() hands out the shared compiled statement. The outer finally always pairs it
        // with release(), even if beginTransaction throws, so later callers are not blocked.
        SupportSQLiteStatement stmt = statement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                // Without this, endTransaction rolls the delete back.
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            statement.release(stmt);
        }
    }

    /**
     * Whether any address is saved (the acquaintance task of adding one is then done).
     */
    public final boolean hasFlag() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT CASE WHEN COUNT(*) = 0 THEN 0 ELSE 1 END FROM addresses", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false, (CancellationSignal) null);
        try {
            return query.moveToFirst() && query.getInt(0) != 0;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
