/*
 * Reads, writes and deletes the client row through Room, and also stores a WantsEmail value.
 * Inserts go through a MultiEntityInsertAdapter of kind 0. That adapter receives this object as
 * its owner so it can turn the auth list into JSON with authListConverter, and reads turn the text
 * back with the same converter. Every blocking read and write here calls
 * assertNotSuspendingTransaction before touching the database. observeClient re-runs getClient
 * whenever the client table changes.
 */
package app.dao;

import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;
import com.quarovex.data.valueobject.WantsEmail;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.quarovex.data.db.MaDatabase;
import com.quarovex.data.valueobject.AuthListConverter;
import com.quarovex.data.valueobject.Client;

public final class ClientDao {
    /**
     * Shared with MultiEntityInsertAdapter, which reaches it through its owner reference to
     * produce the JSON bound to column 7.
     */
    public final AuthListConverter authListConverter = new AuthListConverter();
    public final MultiEntityInsertAdapter clientInsertAdapter;
    public final RoomSharedDeleteStatement clientDeleteStatement;
    public final RoomDatabase database;
    public final RoomEntityInsertAdapter clientStatement;

    public ClientDao(MaDatabase database) {
        this.database = database;
        // Passing this as owner is required, because kind 0 casts the owner to ClientDao each time
        // bind runs.
        this.clientInsertAdapter = new MultiEntityInsertAdapter(this, database, 0);
        this.clientStatement = new RoomEntityInsertAdapter(database, 9);
        this.clientDeleteStatement = new RoomSharedDeleteStatement(database, 7);
    }

    public void insertClient(Client client) {
        // Room's check that this blocking call is not made from inside a suspending transaction;
        // it runs before the transaction is opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.clientInsertAdapter.insert(client);
            // Without this mark endTransaction rolls the insert back; an exception from insert
            // skips it, so nothing is committed.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the first client row, or null when the table is empty. authList starts as null so that a
     * NULL auth_list reaches the converter as null.
     */
    public Client getClient() {
        Client client;
        // LIMIT 1 together with moveToFirst means at most one row is mapped, even if the table
        // holds several.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM client LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        String authList = null;
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "profile_name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "phone");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "profile_email");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "notification_email");
            // Columns are looked up by name, so a missing column throws IllegalArgumentException
            // before any row is read.
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "auth_list");
            if (query.moveToFirst()) {
                long id = query.getLong(columnIndexOrThrow);
                String name = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String profileName = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String phone = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String profileEmail = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String notificationEmail = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                if (!query.isNull(columnIndexOrThrow7)) {
                    authList = query.getString(columnIndexOrThrow7);
                }
                client = new Client(id, name, profileName, phone, profileEmail, notificationEmail, this.authListConverter.stringToAuthList(authList));
            } else {
                client = null;
            }
            return client;
        } finally {
            // The cursor is closed and the pooled query released even when building the Client
            // throws.
            query.close();
            acquire.release();
        }
    }

    /** The stored client (or null), again whenever the client table changes. */
    public final Flow<Client> observeClient() {
        // Room runs getClient for the first value and again after each change to the client table,
        // so the flow emits null while the table is empty.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"client"}, this::getClient);
    }

    public final void deleteClient() {
        // Delegates entirely to the shared statement of kind 7; this method opens no transaction
        // and makes no thread check of its own.
        this.clientDeleteStatement.execute(this.database);
    }

    public final void acceptEmail(WantsEmail wantsEmail) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Uses clientStatement, the kind 9 adapter, inside the same commit-or-rollback pattern
            // as insertClient.
            this.clientStatement.insert(wantsEmail);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
