/*
 * Runs a ClientDao's query and maps its first row to a Client for kind 0 or to a WantsEmail for
 * any other kind, as the Callable that Room's observable queries invoke. The same RoomSQLiteQuery
 * is reused on every call and released only when the callable is finalized. Each call therefore
 * opens and closes a fresh cursor but never re-acquires the query. Converters and the database are
 * reached through the owner.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.quarovex.data.valueobject.Client;
import com.quarovex.data.valueobject.WantsEmail;

import java.util.concurrent.Callable;

public final class SingleRowQueryCallable implements Callable {
    public final int kind;
    public final ClientDao owner;
    public final RoomSQLiteQuery query;

    public SingleRowQueryCallable(ClientDao owner, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                // Unlike ClientDao.getClient, this path makes no assertNotSuspendingTransaction
                // check before querying.
                Cursor query = DBUtil.query(this.owner.database, this.query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "profile_name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "phone");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "profile_email");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "notification_email");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "auth_list");
                    // Same mapping as ClientDao.getClient: nullable text columns become null,
                    // auth_list passes through the owner's converter even when NULL, and an empty
                    // result yields null.
                    return query.moveToFirst() ? new Client(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), this.owner.authListConverter.stringToAuthList(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7))) : null;
                } finally {
                    // Only the cursor is closed; the query stays acquired so the next call can run
                    // it again.
                    query.close();
                }
            default:
                Cursor query2 = DBUtil.query(this.owner.database, this.query, false, null);
                try {
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "wants_email");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    if (query2.moveToFirst()) {
                        // wants_email is an integer flag, and any non-zero value reads as true.
                        WantsEmail wantsEmail = new WantsEmail(query2.getInt(columnIndexOrThrow8) != 0);
                        // id is set after construction because the constructor takes only the
                        // flag.
                        wantsEmail.setId(query2.getInt(columnIndexOrThrow9));
                        return wantsEmail;
                    }
                    return null;
                } finally {
                    query2.close();
                }
        }
    }

    @Override
    public final void finalize() {
        // Both branches release the query the same way, so the kind does not change the outcome.
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}
