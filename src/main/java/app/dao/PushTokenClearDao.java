/*
 * Keeps the chosen store: insert writes a ChosenStore through an insert adapter, getChosenStore
 * reads one store_id back, and clear executes the shared statement. Both writes run in their own
 * blocking transaction on the same database. Every pooled query or statement is handed back in a
 * finally block, even when the call throws.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarovex.data.db.MaDatabase;
import com.quarovex.data.valueobject.ChosenStore;

public final class PushTokenClearDao {
    public final RoomSharedDeleteStatement clearStatement;
    public final RoomDatabase database;
    public final RoomEntityInsertAdapter insertAdapter;

    public PushTokenClearDao(MaDatabase database) {
        this.database = database;
        this.insertAdapter = new RoomEntityInsertAdapter(database, 19);
        this.clearStatement = new RoomSharedDeleteStatement(database, 28);
    }

    public final void clear() {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        RoomSharedDeleteStatement roomSharedDeleteStatement = this.clearStatement;
        // Acquired before the transaction and released in the outer finally, so the statement
        // returns to its holder whether the delete commits or rolls back.
        SupportSQLiteStatement _stmt = roomSharedDeleteStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            roomSharedDeleteStatement.release(_stmt);
        }
    }

    /**
     * The store the user ordered from last (one row, id 1, replaced on each choice).
     */
    public final void insert(ChosenStore store) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(store);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final Long getChosenStore() {
        // LIMIT 1 with no ORDER BY reads at most one row, and which row is not fixed if more than
        // one exists.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT store_id FROM chosen_store LIMIT 1", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // An empty table or a NULL store_id both give null rather than 0.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
