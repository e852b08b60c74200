/*
 * Runs a prepared Room query on the DAO's database and turns the cursor rows into the result that
 * kind selects. The result is a list of CartItem, FavoriteItem, LastViewedItem or Long values, a
 * single Integer, or a nullable Long. The constructor stores the DAO, the query and the kind.
 * call() opens a cursor, reads it and closes it in a finally block, and finalize() releases the
 * query. Because the query is released only at finalization, call() can run more than once with
 * the same bound arguments.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.quarovex.data.valueobject.CartItem;
import com.quarovex.data.valueobject.FavoriteItem;
import com.quarovex.data.valueobject.LastViewedItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one of several cart, favorites and last viewed queries; {@code kind} selects how the rows are read.
 */
public final class CartFavoriteLastViewedQuery implements Callable {
    /**
     * Selects the branch in call(): 0 to 2 read CartItem rows, 3 reads a single Integer, 4 reads a
     * list of Longs, 5 reads FavoriteItem rows and 6 reads a nullable Long. Any other value,
     * negatives included, reads LastViewedItem rows. The kind must match what the query selects,
     * because each branch either looks columns up by name or reads column 0.
     */
    public final int kind;
    /**
     * Only its database field is used, as the target of every query run.
     */
    public final CartDao dao;
    /**
     * Bound before construction and released only in finalize(), so it stays usable for every
     * call() until then.
     */
    public final RoomSQLiteQuery query;

    public CartFavoriteLastViewedQuery(CartDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    // Passing false and null to DBUtil.query runs the query without copying the
                    // cursor and without a cancellation signal. The cursor is closed in finally
                    // even if a lookup or read throws.
                    Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
                    ArrayList list;
                    try {
                        // Indexes are resolved by name once, before the loop.
                        // getColumnIndexOrThrow throws if the result lacks item_id, quantity,
                        // is_checked, is_synced or created_at.
                        int itemIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
                        int quantityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                        int isCheckedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_checked");
                        int isSyncedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_synced");
                        int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                        // Presized to the row count, so an empty result yields an empty list, not
                        // null.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long itemId = cursor.getLong(itemIdColumn);
                            int quantity = cursor.getInt(quantityColumn);
                            // SQLite stores flags as integers, so any nonzero value reads as true:
                            // 1 gives true and 0 gives false.
                            boolean isChecked = cursor.getInt(isCheckedColumn) != 0;
                            boolean isSynced = cursor.getInt(isSyncedColumn) != 0;
                            long createdAt = cursor.getLong(createdAtColumn);
                            list.add(new CartItem(itemId, quantity, isChecked, isSynced, createdAt));
                        }
                    } finally {
                        cursor.close();
                    }
                    return list;
                }
            case 1:
                {
                    // Kinds 0, 1 and 2 map rows identically. They differ only in the query passed
                    // in, which this class never inspects.
                    Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
                    ArrayList list;
                    try {
                        int itemIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
                        int quantityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                        int isCheckedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_checked");
                        int isSyncedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_synced");
                        int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long itemId = cursor.getLong(itemIdColumn);
                            int quantity = cursor.getInt(quantityColumn);
                            boolean isChecked = cursor.getInt(isCheckedColumn) != 0;
                            boolean isSynced = cursor.getInt(isSyncedColumn) != 0;
                            long createdAt = cursor.getLong(createdAtColumn);
                            list.add(new CartItem(itemId, quantity, isChecked, isSynced, createdAt));
                        }
                    } finally {
                        cursor.close();
                    }
                    return list;
                }
            case 2:
                {
                    Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
                    ArrayList list;
                    try {
                        int itemIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
                        int quantityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                        int isCheckedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_checked");
                        int isSyncedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_synced");
                        int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long itemId = cursor.getLong(itemIdColumn);
                            int quantity = cursor.getInt(quantityColumn);
                            boolean isChecked = cursor.getInt(isCheckedColumn) != 0;
                            boolean isSynced = cursor.getInt(isSyncedColumn) != 0;
                            long createdAt = cursor.getLong(createdAtColumn);
                            list.add(new CartItem(itemId, quantity, isChecked, isSynced, createdAt));
                        }
                    } finally {
                        cursor.close();
                    }
                    return list;
                }
            case 3:
                {
                    Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
                    try {
                        // Only the first column of the first row is read and later rows are
                        // ignored. An empty result gives 0, so no row and a stored 0 look the
                        // same.
                        return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                    } finally {
                        cursor.close();
                    }
                }
            case 4:
                {
                    Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
                    ArrayList list;
                    try {
                        // Column 0 is read by position, not by name, so the wanted value must come
                        // first in the select list. Each row becomes one boxed Long, in result
                        // order.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            list.add(Long.valueOf(cursor.getLong(0)));
                        }
                    } finally {
                        cursor.close();
                    }
                    return list;
                }
            case 5:
                {
                    Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
                    ArrayList list;
                    try {
                        int itemIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
                        int versionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                        int isDeletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long itemId = cursor.getLong(itemIdColumn);
                            // version is nullable, so isNull is checked first and a NULL becomes a
                            // Java null. item_id and is_deleted are read directly.
                            Long version = cursor.isNull(versionColumn) ? null
                                    : Long.valueOf(cursor.getLong(versionColumn));
                            boolean isDeleted = cursor.getInt(isDeletedColumn) != 0;
                            list.add(new FavoriteItem(itemId, version, isDeleted));
                        }
                    } finally {
                        cursor.close();
                    }
                    return list;
                }
            case 6:
                {
                    RoomDatabase database = dao.database;
                    RoomSQLiteQuery query = this.query;
                    // Stays null when there is no row or the first column is NULL; for example,
                    // MAX over zero matching rows returns one row holding NULL.
                    Long result = null;
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    try {
                        return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : result;
                    } finally {
                        cursor.close();
                    }
                }
            default:
                {
                    // Any kind outside 0 to 6 lands here and reads LastViewedItem rows. It throws
                    // only if item_id or created_at is missing.
                    Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
                    ArrayList list;
                    try {
                        int itemIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
                        int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long itemId = cursor.getLong(itemIdColumn);
                            long createdAt = cursor.getLong(createdAtColumn);
                            list.add(new LastViewedItem(itemId, createdAt));
                        }
                    } finally {
                        cursor.close();
                    }
                    return list;
                }
        }
    }

    @Override
    public final void finalize() {
        // Runs when the garbage collector finalizes this object, so the query cannot be released
        // while call() is still reachable. Every kind releases it the same way, so the switch does
        // not change the outcome.
        switch (kind) {
            case 0:
                query.release();
                return;
            case 1:
                query.release();
                return;
            case 2:
                query.release();
                return;
            case 3:
                query.release();
                return;
            case 4:
                query.release();
                return;
            case 5:
                query.release();
                return;
            case 6:
                query.release();
                return;
            default:
                query.release();
                return;
        }
    }
}
