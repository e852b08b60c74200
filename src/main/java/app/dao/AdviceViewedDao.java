/*
 * Answers whether an advice id has a row in the viewed_advices table. It runs a blocking Room
 * query on the calling thread and always frees both the cursor and the pooled query before
 * returning.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.quarovex.data.db.MaDatabase;

public final class AdviceViewedDao {
    public final RoomDatabase database;
    public final RoomEntityInsertAdapter dao;

    public AdviceViewedDao(MaDatabase maDatabase) {
        this.database = maDatabase;
        this.dao = new RoomEntityInsertAdapter(maDatabase, 1);
    }

    /**
     * The CASE folds any match count into 0 or 1. A missing row also yields false through the
     * default of viewed.
     */
    public final boolean isViewed(long id) {
        boolean viewed = false;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT CASE WHEN COUNT(*) = 0 THEN 0 ELSE 1 END FROM viewed_advices WHERE viewed_advices.id = ?", 1);
        acquire.bindLong(1, id);
        RoomDatabase roomDatabase = this.database;
        // Room's guard against running this blocking query while a suspending transaction is open
        // on this thread.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            if (query.moveToFirst()) {
                if (query.getInt(0) != 0) {
                    viewed = true;
                }
            }
            return viewed;
        } finally {
            // The cursor is closed before the query goes back to Room's pool, on the normal return
            // and on the throwing path alike.
            query.close();
            acquire.release();
        }
    }
}
