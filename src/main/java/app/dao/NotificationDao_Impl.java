/*
 * Implements the notifications DAO on top of a RoomDatabase. Insert and the full delete each run
 * in their own transaction, replace wraps the parent class's replace in one transaction, and
 * observeAll turns a newest-first query into a Flow that runs the query again when the
 * notifications table changes. The insertion adapter and the shared delete statement are built
 * once in the constructor and reused on every call.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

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
        // SharedSQLiteStatement compiles the DELETE once and hands it out through acquire and
        // release, so every deleteAll call reuses it.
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
        // Throws IllegalStateException if called inside a coroutine transaction, where this
        // blocking call is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNotification.insert(notification);
            // If this line is not reached, endTransaction rolls back, so an exception from insert
            // leaves the table unchanged.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void replace(final Notification notification) {
        __db.beginTransaction();
        try {
            // All writes made by super.replace commit or roll back together because they share
            // this transaction.
            super.replace(notification);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    protected void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is released in the outer finally even when the transaction fails, so the
        // next deleteAll can acquire it again.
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

    @Override
    public Flow<List<Notification>> observeAll() {
        // One query object serves every run of the Flow, so it is released only when the callable
        // is finalized, not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notifications ORDER BY created_at DESC", 0);
        // The false argument means no transaction wraps each run; the notifications table named
        // here is the one whose changes make the Flow emit again.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"notifications"}, new Callable<List<Notification>>() {
            @Override
            @NonNull
            public List<Notification> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indices are looked up once per run; a missing column throws
                    // IllegalArgumentException here instead of reading the wrong data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    final int _cursorIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink");
                    final List<Notification> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each row becomes one Notification, in newest-first created_at order;
                        // title, body and deeplink become null where the column is NULL.
                        _result.add(new Notification(_cursor.getInt(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfCreatedAt),
                                _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
                                _cursor.isNull(_cursorIndexOfBody) ? null : _cursor.getString(_cursorIndexOfBody),
                                _cursor.isNull(_cursorIndexOfDeeplink) ? null : _cursor.getString(_cursorIndexOfDeeplink)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    @NonNull
    public RoomDatabase getDatabase() {
        return __db;
    }
}
