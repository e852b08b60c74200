/*
 * Reads and writes the local cart, favourites, closed-warning, last-viewed and search-suggestion
 * tables through Room. Blocking reads take a pooled RoomSQLiteQuery, run it through DBUtil.query,
 * and release the cursor and the query in finally. Flow-returning methods instead hand their query
 * to a callable that Room runs again each time the watched table changes. Writes use one of the
 * insert adapters or shared statements built in the constructor, inside beginTransaction,
 * setTransactionSuccessful and endTransaction, so a thrown exception rolls the write back. Cart
 * list reads count a line only when its quantity is above 0; the per-item lookups and the unsynced
 * read skip that filter.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.queries.CartQueries;

import com.quarovex.data.db.MaDatabase;
import com.quarovex.data.valueobject.CartItem;
import com.quarovex.data.valueobject.ClosedCartWarning;
import com.quarovex.data.valueobject.LastViewedItem;
import com.quarovex.data.valueobject.Suggest;
import com.quarovex.data.valueobject.FavoriteItem;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class CartDao implements ItemsDao {
    /**
     * Shared by every adapter and statement below; its transaction methods bracket each write in
     * this class.
     */
    public final RoomDatabase database;
    /**
     * Insert adapters are one class keyed by a kind number. insertCartItems chooses between kinds
     * 12 and 13, and the two insert overloads use kinds 15 and 14.
     */
    public final RoomEntityInsertAdapter insertionAdapter12;
    public final RoomEntityInsertAdapter cartItemsInsertionAdapter;
    public final ItemsDeletionAdapter deletionAdapter;
    public final ItemsUpdateAdapter updateAdapter;
    public final FavoriteItemsUpdateAdapter favoriteUpdateAdapter;
    public final RoomEntityInsertAdapter insertionAdapter14;
    public final RoomEntityInsertAdapter insertionAdapter15;
    /**
     * Each shared statement is held for reuse. A writer acquires it, binds its arguments, runs it
     * and releases it in finally so the next caller can take it again. The number in each field
     * name is the kind passed to its constructor.
     */
    public final RoomSharedDeleteStatement statement18;
    public final RoomSharedDeleteStatement statement19;
    public final RoomSharedDeleteStatement statement10;
    public final RoomSharedDeleteStatement statement11;
    public final RoomSharedDeleteStatement statement12;
    public final RoomSharedDeleteStatement statement13;
    public final RoomSharedDeleteStatement statement15;
    public final RoomSharedDeleteStatement statement16;
    public final RoomSharedDeleteStatement statement17;

    /**
     * Builds every adapter and statement up front against the one database passed in; none of them
     * is created later.
     */
    public CartDao(MaDatabase database) {
        this.database = database;
        insertionAdapter12 = new RoomEntityInsertAdapter(database, 12);
        cartItemsInsertionAdapter = new RoomEntityInsertAdapter(database, 13);
        deletionAdapter = new ItemsDeletionAdapter(database);
        updateAdapter = new ItemsUpdateAdapter(database);
        favoriteUpdateAdapter = new FavoriteItemsUpdateAdapter(database);
        insertionAdapter14 = new RoomEntityInsertAdapter(database, 14);
        insertionAdapter15 = new RoomEntityInsertAdapter(database, 15);
        statement18 = new RoomSharedDeleteStatement(database, 18);
        statement19 = new RoomSharedDeleteStatement(database, 19);
        statement10 = new RoomSharedDeleteStatement(database, 10);
        statement11 = new RoomSharedDeleteStatement(database, 11);
        statement12 = new RoomSharedDeleteStatement(database, 12);
        statement13 = new RoomSharedDeleteStatement(database, 13);
        // the kind 14 statement is built but not kept
        new RoomSharedDeleteStatement(database, 14);
        statement15 = new RoomSharedDeleteStatement(database, 15);
        statement16 = new RoomSharedDeleteStatement(database, 16);
        statement17 = new RoomSharedDeleteStatement(database, 17);
    }

    /**
     * Sums quantity over lines whose quantity is above 0. The CASE turns the NULL that SUM gives
     * over no rows into 0. Example: quantities 2, 3 and 0 give 5, and an empty table gives 0. A
     * cursor with no row also falls back to 0.
     */
    public final int getTotalQuantity() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT CASE WHEN COUNT(*) = 0 THEN 0 ELSE SUM(quantity) END FROM cart_items WHERE quantity > 0 ORDER BY created_at ASC",
                0);
        // Room's check, which throws if this blocking read runs while a suspending transaction is
        // open on the calling thread.
        database.assertNotSuspendingTransaction();
        // The cursor is not copied and no cancellation signal is passed; the cursor is read in
        // place and closed below.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed before the query goes back to Room's pool. Both steps run even
            // when reading throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Loads every line with a positive quantity into CartItem objects, oldest created_at first;
     * lines at quantity 0 are left out.
     */
    public final ArrayList<CartItem> getCartItems() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cart_items WHERE quantity > 0 ORDER BY created_at ASC",
                0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column indexes are looked up once by name, so the column order of SELECT * does not
            // matter. A missing column throws instead of reading the wrong field.
            int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
            int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
            int checkedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_checked");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_synced");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            // getCount sizes the list so adding never grows it. An empty result gives an empty
            // list, never null.
            ArrayList<CartItem> items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long itemId = cursor.getLong(itemIdIndex);
                int quantity = cursor.getInt(quantityIndex);
                // Booleans are stored as integers, and any nonzero value reads as true, so 1 and 2
                // both become true.
                boolean checked = cursor.getInt(checkedIndex) != 0;
                boolean synced = cursor.getInt(syncedIndex) != 0;
                long createdAt = cursor.getLong(createdAtIndex);
                items.add(new CartItem(itemId, quantity, checked, synced, createdAt));
            }
            return items;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns null when the item has no row or a NULL quantity, so a caller can tell a missing
     * line from one holding 0. Unlike the list reads, it does not skip zero quantities.
     */
    public final Integer getQuantityByItemId(long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT quantity FROM cart_items WHERE item_id = ?", 1);
        query.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Counts lines, not units. With quantities 2 and 3 this returns 2, while getTotalQuantity
     * returns 5.
     */
    public final int getCartItemCount() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM cart_items WHERE quantity > 0 ORDER BY created_at ASC",
                0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Flow over checked lines with a positive quantity. Room runs the query again each time
     * cart_items is invalidated, and the callable built with kind 2 reads the rows.
     */
    public final Flow observeCheckedCartItems() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cart_items WHERE is_checked = 1 AND quantity > 0 ORDER BY created_at ASC",
                0);
        // Only cart_items is watched, so writes to other tables do not make this Flow emit again.
        String[] tables = {"cart_items"};
        CartFavoriteLastViewedQuery callable = new CartFavoriteLastViewedQuery(this, query, 2);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    /**
     * Returns the highest favourite version, or null when favorite_items is empty or every version
     * is NULL, because MAX skips NULLs and yields NULL over no values. Example: versions 3, NULL
     * and 7 give 7.
     */
    public final Long getMaxFavoriteVersion() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM favorite_items", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns favourite rows that have no version yet, including rows marked deleted.
     */
    public final ArrayList<FavoriteItem> getFavoritesPendingVersion() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favorite_items WHERE version IS NULL", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
            int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            ArrayList<FavoriteItem> items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long itemId = cursor.getLong(itemIdIndex);
                // The nullable read follows the column type; with this WHERE clause every row
                // yields null here.
                Long version = cursor.isNull(versionIndex) ? null : Long.valueOf(cursor.getLong(versionIndex));
                boolean deleted = cursor.getInt(deletedIndex) != 0;
                items.add(new FavoriteItem(itemId, version, deleted));
            }
            return items;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every line with is_synced = 0, oldest first. Unlike getCartItems it keeps lines at
     * quantity 0, so emptied lines are still returned.
     */
    public final ArrayList<CartItem> getUnsyncedCartItems() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cart_items WHERE is_synced = 0 ORDER BY created_at ASC",
                0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
            int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
            int checkedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_checked");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_synced");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            ArrayList<CartItem> items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long itemId = cursor.getLong(itemIdIndex);
                int quantity = cursor.getInt(quantityIndex);
                boolean checked = cursor.getInt(checkedIndex) != 0;
                boolean synced = cursor.getInt(syncedIndex) != 0;
                long createdAt = cursor.getLong(createdAtIndex);
                items.add(new CartItem(itemId, quantity, checked, synced, createdAt));
            }
            return items;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Gives one of three answers. It is null when the item has no favourite row or is_deleted is
     * NULL, true when is_deleted is 0, and false otherwise, because SQL NOT turns 0 into 1 and any
     * nonzero value into 0.
     */
    public final Boolean isFavoriteActive(long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT NOT is_deleted FROM favorite_items WHERE item_id = ?",
                1);
        query.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        Boolean active = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                Integer value = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                if (value != null) {
                    active = value.intValue() != 0;
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
        return active;
    }

    /**
     * Runs the CartQueries helper against this DAO inside one transaction, so all of its writes
     * commit together or none do.
     */
    public final void updateCartItem(long id, int quantity, boolean synced) {
        database.beginTransaction();
        try {
            CartQueries.addCartItem(this, id, quantity, synced);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * One entry point for two entity types, where the first element picks the adapter. A list
     * starting with a FavoriteItem goes to kind 13, and anything else, including an empty list,
     * goes to kind 12. Later elements are not checked.
     */
    public final void insertCartItems(List<?> entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Favourites (favorite_items) and cart lines (cart_items) come through this one call.
            if (!entities.isEmpty() && entities.get(0) instanceof FavoriteItem) {
                cartItemsInsertionAdapter.insert(entities);
            } else {
                insertionAdapter12.insert(entities);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs the shared kind 12 statement with no bound arguments inside its own transaction;
     * deleteCartItems runs this same statement.
     */
    public final void deleteAllCartItems() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in the outer
        // finally, so it goes back to the pool even when the write or the commit throws.
        final SupportSQLiteStatement stmt = statement12.acquire();
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement12.release(stmt);
        }
    }

    /**
     * Does exactly what deleteAllCartItems does, because both use statement12; a change to that
     * statement changes both methods.
     */
    public final void deleteCartItems() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = statement12.acquire();
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement12.release(stmt);
        }
    }

    /**
     * Same pattern as the cart deletes, using the kind 15 statement with no bound arguments.
     */
    public final void deleteAllFavorites() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = statement15.acquire();
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement15.release(stmt);
        }
    }

    /**
     * Binds four positional arguments in this order: item id, quantity, checked as 1 or 0, then
     * createdAt. The statement's placeholders must follow that order. It then runs as an insert
     * inside its own transaction.
     */
    public final void addCartItem(long id, int quantity, boolean checked, long createdAt) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = statement18.acquire();
        stmt.bindLong(1, id);
        stmt.bindLong(2, quantity);
        stmt.bindLong(3, checked ? 1L : 0L);
        stmt.bindLong(4, createdAt);
        try {
            database.beginTransaction();
            try {
                stmt.executeInsert();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement18.release(stmt);
        }
    }

    /**
     * Returns the created_at of the item's line, or null when there is no line; lines at quantity
     * 0 still answer.
     */
    public final Long getCartItemCreatedAt(long id) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT created_at FROM cart_items WHERE item_id = ?", 1);
        query.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Every cart line with a quantity, oldest first; runs again whenever cart_items changes.
     */
    public final Flow observeCartItems() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cart_items WHERE quantity > 0 ORDER BY created_at ASC", 0);
        return CoroutinesRoom.createFlow(database, false, new String[] {"cart_items"}, new CartFavoriteLastViewedQuery(this, query, 0));
    }

    /**
     * Every favourite row, removed ones included (is_deleted); runs again whenever favorite_items
     * changes.
     */
    public final Flow observeFavoriteItems() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favorite_items", 0);
        return CoroutinesRoom.createFlow(database, false, new String[] {"favorite_items"}, new CartFavoriteLastViewedQuery(this, query, 5));
    }

    /**
     * Placeholder 1 gets the flag as 1 or 0 and placeholder 2 gets the item id; the update runs in
     * its own transaction.
     */
    public final void updateChecked(boolean checked, long id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = statement19.acquire();
        stmt.bindLong(1, checked ? 1L : 0L);
        stmt.bindLong(2, id);
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement19.release(stmt);
        }
    }

    /**
     * Binds only the flag, so the kind 10 statement has a single placeholder and sets the same
     * value on every row it selects.
     */
    public final void updateAllChecked(boolean checked) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = statement10.acquire();
        stmt.bindLong(1, checked ? 1L : 0L);
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement10.release(stmt);
        }
    }
    /**
     * Reads is_checked for one item with no quantity filter. It is null when there is no row or
     * the value is NULL, and true for any nonzero value.
     */
    public final Boolean getCheckedActiveItem(long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT is_checked FROM cart_items WHERE item_id = ?", 1);
        query.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Boolean.valueOf(cursor.getInt(0) != 0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the ids of checked lines with a positive quantity, oldest first. It uses the same
     * filter as observeCheckedCartItems but reads only once.
     */
    public final List<Long> getCheckedActiveItemIds() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT item_id FROM cart_items WHERE is_checked = 1 AND quantity > 0 ORDER BY created_at ASC", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            List<Long> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column 0 is item_id, the only selected column; each value is boxed into a Long
                // as it is added.
                result.add(cursor.getLong(0));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** Empties the checked rows (quantity 0, left unsynced for the next upload). */
    public final void clearCheckedActiveItems() {
        // All of the running is left to the kind 13 statement's execute method, given the
        // database; no transaction or suspending check is opened here.
        statement13.execute(database);
    }

    /** Empties the whole cart (quantity 0, left unsynced for the next upload). */
    public final void clearCartItems() {
        // Same delegation as clearCheckedActiveItems, using the kind 11 statement.
        statement11.execute(database);
    }

    /** Remembers a cart warning the user closed, so it is not shown again. */
    public final void insert(ClosedCartWarning warning) {
        // The insert runs in its own transaction. If the adapter throws, endTransaction runs
        // without setTransactionSuccessful and the insert is rolled back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter15.insert(warning);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Records an item the user opened (last_viewed_items). */
    public final void insert(LastViewedItem item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter14.insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** The saved search suggestions (products, tags, groups), newest first; each re-read when its table changes. */
    public final Flow<List<Suggest.Query>> getAllSuggestProducts() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM suggestions_products ORDER BY saved_at DESC", 0);
        return CoroutinesRoom.createFlow(database, false, new String[] {"suggestions_products"}, new SuggestProductQuery(this, query));
    }

    public final Flow<List<Suggest.Tag>> getAllSuggestTags() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM suggestions_tags ORDER BY saved_at DESC", 0);
        return CoroutinesRoom.createFlow(database, false, new String[] {"suggestions_tags"}, new SuggestTagQuery(this, query));
    }

    public final Flow<List<Suggest.Group>> getAllSuggestGroups() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM suggestions_groups ORDER BY saved_at DESC", 0);
        return CoroutinesRoom.createFlow(database, false, new String[] {"suggestions_groups"}, new SuggestGroupQuery(this, query));
    }
}
