/*
 * Stores and reads Address rows in the addresses table through Room. Reads build Address objects
 * from named columns on the calling thread. Writes go through the shared statements and the insert
 * adapter built in the constructor, all tied to the same database. Multi-step writes run between
 * beginTransaction, setTransactionSuccessful and endTransaction, so a throw rolls them back. The
 * methods that run queries or transactions directly first assert they are not inside a suspending
 * transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarovex.data.db.MaDatabase;
import com.quarovex.data.valueobject.Address;

import java.util.ArrayList;
import java.util.List;

public final class CacheDao {
    public final RoomDatabase database;
    public final RoomEntityInsertAdapter adviceDao;
    /**
     * Mode-0 shared statement, run with no argument by deleteAll.
     */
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
     * Runs the mode-1 shared statement in its own transaction. The outer finally hands the
     * statement back to its shared holder even when the transaction throws.
     */
    public final void clearAll() {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = this.deleteStatement;
        SupportSQLiteStatement stmt = statement.acquire();
        try {
            // If setTransactionSuccessful is never reached before endTransaction, the delete is
            // rolled back.
            roomDatabase.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            statement.release(stmt);
        }
    }

    /** The addresses saved only on this device (negative ids), not yet sent to the server. */
    public final List<Address> getAddressesLocal() {
        return query("SELECT * FROM addresses WHERE id < 0");
    }

    /** Removes the addresses saved only on this device (negative ids). */
    public final void deleteAll() {
        this.insertStatement.execute(this.database);
    }

    /**
     * Backs getAddressesLocal and binds no arguments, since acquire is given 0. Each column index
     * is resolved by name once, then every row is mapped. description and address may be NULL and
     * become null. is_home and is_work are stored as integers where any nonzero value means true.
     */
    private List<Address> query(String sql) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int latitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int isHome = CursorUtil.getColumnIndexOrThrow(cursor, "is_home");
            int isWork = CursorUtil.getColumnIndexOrThrow(cursor, "is_work");
            int address = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            // The list is presized from getCount, so an empty result gives an empty list, not
            // null.
            List<Address> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new Address(cursor.getLong(id), cursor.getString(name),
                        cursor.isNull(description) ? null : cursor.getString(description),
                        cursor.getDouble(latitude), cursor.getDouble(longitude),
                        cursor.getInt(isHome) != 0, cursor.getInt(isWork) != 0,
                        cursor.isNull(address) ? null : cursor.getString(address)));
            }
            return result;
        } finally {
            // Closing and releasing in finally keeps the cursor and the pooled query from leaking
            // when mapping a row throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Whether any address is saved (the acquaintance task of adding one is then done).
     */
    public final boolean hasFlag() {
        // COUNT(*) always yields exactly one row, and the CASE folds it to 0 or 1. For example, 3
        // stored addresses give 1 and therefore true.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT CASE WHEN COUNT(*) = 0 THEN 0 ELSE 1 END FROM addresses", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            return query.moveToFirst() && query.getInt(0) != 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Delegates to the mode-2 shared statement, passing id as its argument.
     */
    public final void deleteById(long id) {
        this.otherStatement.execute(this.database, id);
    }

    /**
     * The adapter's insert commits only if it returns without throwing; otherwise endTransaction
     * rolls it back.
     */
    public final void insert(Address address) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.adviceDao.insert(address);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
