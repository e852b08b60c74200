/*
 * Stores the push token in the push_token table and reads it back. getPushToken maps the first row
 * it finds into a PushToken, or returns null on an empty table. deleteAllPushTokens runs the
 * shared statement and insertPushToken runs the insert adapter, each in its own blocking
 * transaction. putTokenAndDelete calls the two in that order inside runInTransaction, so both
 * commit together.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarovex.data.db.MaDatabase;
import com.quarovex.data.valueobject.PushToken;

public final class PushTokenDao {
    public final RoomDatabase database;
    public final RoomEntityInsertAdapter insertAdapter;
    public final RoomSharedDeleteStatement sharedStatement;

    public PushTokenDao(MaDatabase database) {
        this.database = database;
        this.insertAdapter = new RoomEntityInsertAdapter(database, 18);
        this.sharedStatement = new RoomSharedDeleteStatement(database, 27);
    }

    public final PushToken getPushToken() {
        PushToken pushToken;
        // No ORDER BY, so with several rows the one returned is not fixed.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM push_token LIMIT 1", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_id");
            if (_cursor.moveToFirst()) {
                // token is read with no null check, while vendor_id is boxed so a NULL stays null
                // instead of 0.
                String _tmpToken = _cursor.getString(_cursorIndexOfToken);
                Integer _tmpVendorId = _cursor.isNull(_cursorIndexOfVendorId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfVendorId));
                pushToken = new PushToken(_tmpToken, _tmpVendorId);
            } else {
                pushToken = null;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return pushToken;
    }

    public final void deleteAllPushTokens() {
        database.assertNotSuspendingTransaction();
        // Released in the outer finally, so the shared statement goes back even if the delete or
        // commit throws.
        final SupportSQLiteStatement stmt = sharedStatement.acquire();
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            sharedStatement.release(stmt);
        }
    }

    public final void insertPushToken(PushToken entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Keeps only the given token: the table is emptied and the token inserted in one transaction.
     */
    public final void putTokenAndDelete(PushToken pushToken) {
        // The helpers' own beginTransaction calls nest inside this one, so a failure in
        // insertPushToken also rolls back the delete and the old token remains.
        database.runInTransaction(() -> {
            deleteAllPushTokens();
            insertPushToken(pushToken);
        });
    }
}
