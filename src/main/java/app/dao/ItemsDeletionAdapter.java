/*
 * Three Room statement adapters put an entity's fields into fixed SQL: one deletes cart_items
 * rows, and two rewrite every column of a cart_items or favorite_items row. Room compiles the text
 * from createQuery and calls bind for each entity, so the placeholder order in each query must
 * match the bindLong and bindNull indices.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarovex.data.valueobject.CartItem;
import com.quarovex.data.valueobject.FavoriteItem;

/** Room's deletion adapter for cart_items rows (by item id). */
final class ItemsDeletionAdapter extends EntityDeletionOrUpdateAdapter<CartItem> {
    ItemsDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    protected String createQuery() {
        return "DELETE FROM `cart_items` WHERE `item_id` = ?";
    }

    @Override
    protected void bind(@NonNull SupportSQLiteStatement statement, CartItem entity) {
        // Only the key is bound; a CartItem whose item_id has no row deletes nothing.
        statement.bindLong(1, entity.getItemId());
    }
}

/** Room's update adapter for cart_items rows. */
final class ItemsUpdateAdapter extends EntityDeletionOrUpdateAdapter<CartItem> {
    ItemsUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    protected String createQuery() {
        return "UPDATE OR ABORT `cart_items` SET `item_id` = ?,`quantity` = ?,`is_checked` = ?,`is_synced` = ?,`created_at` = ? WHERE `item_id` = ?";
    }

    @Override
    protected void bind(@NonNull SupportSQLiteStatement statement, CartItem entity) {
        statement.bindLong(1, entity.getItemId());
        statement.bindLong(2, entity.getQuantity());
        // Booleans are stored as SQLite integers, 1 for true and 0 for false.
        statement.bindLong(3, entity.isChecked() ? 1L : 0L);
        statement.bindLong(4, entity.isSynced() ? 1L : 0L);
        statement.bindLong(5, entity.getCreatedAt());
        // Index 6 is the WHERE key and gets the same item id as index 1, so the row is matched and
        // rewritten under its own id.
        statement.bindLong(6, entity.getItemId());
    }
}

/** Room's update adapter for favorite_items rows. */
final class FavoriteItemsUpdateAdapter extends EntityDeletionOrUpdateAdapter<FavoriteItem> {
    FavoriteItemsUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    protected String createQuery() {
        return "UPDATE OR ABORT `favorite_items` SET `item_id` = ?,`version` = ?,`is_deleted` = ? WHERE `item_id` = ?";
    }

    @Override
    protected void bind(@NonNull SupportSQLiteStatement statement, FavoriteItem entity) {
        statement.bindLong(1, entity.getItemId());
        // Version is nullable, so a null is bound as SQL NULL; unboxing it for bindLong would
        // throw.
        if (entity.getVersion() == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, entity.getVersion());
        }
        statement.bindLong(3, entity.isDeleted() ? 1L : 0L);
        statement.bindLong(4, entity.getItemId());
    }
}
