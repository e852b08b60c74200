/*
 * Tells Room how to write a Suggest.Group into suggestions_groups. createQuery supplies the
 * statement, and bind fills its six placeholders from one entity, in the order of its column list.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarovex.data.valueobject.Suggest;

public final class SuggestGroupInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The entity must be a Suggest.Group or the cast throws ClassCastException. Placeholder
        // indexes are 1-based.
        Suggest suggest = (Suggest.Group) entity;
        statement.bindLong(1, suggest.getId());
        statement.bindString(2, suggest.getName());
        if (suggest.getCode() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, suggest.getCode());
        }
        if (suggest.getFilterCode() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, suggest.getFilterCode());
        }
        if (suggest.getGroupCode() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, suggest.getGroupCode());
        }
        // saved_at is a nullable Long, so null binds SQL NULL and returns before the unboxing
        // bindLong.
        if (suggest.getSavedAt() == null) {
            statement.bindNull(6);
            return;
        }
        statement.bindLong(6, suggest.getSavedAt());
    }

    @Override
    public final String createQuery() {
        // OR REPLACE deletes any row that conflicts on a unique or primary key, then inserts the
        // new one.
        return "INSERT OR REPLACE INTO `suggestions_groups` (`_id`,`name`,`code`,`filter_code`,`group_code`,`saved_at`) VALUES (?,?,?,?,?,?)";
    }

    public SuggestGroupInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
