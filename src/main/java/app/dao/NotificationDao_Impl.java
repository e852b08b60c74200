package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarovex.data.valueobject.Notification;

/** Room's implementation of NotificationDao, in the form Room 2.6.1 generates it. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl extends NotificationDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public NotificationDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotification = new RoomEntityInsertAdapter(__db, 16);
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM notifications";
            }
        };
    }

    @Override
    protected void insert(final Notification notification) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNotification.insert(notification);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void replace(final Notification notification) {
        __db.beginTransaction();
        try {
            super.replace(notification);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    protected void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
