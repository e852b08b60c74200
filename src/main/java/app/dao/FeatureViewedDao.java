/*
 * Records which features the user has seen, the last viewed feature and the home buttons, all in
 * Room tables on one database. Writes go through insert adapters and a shared statement built in
 * the constructor with different modes, and run inside explicit transactions. The blocking check
 * runs on the caller's thread. getViewedFeatures and findHomeButtons instead return Flows that
 * re-run their query whenever the named table changes; findHomeButtons does so through
 * FeatureQueryCallable with type 2.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.quarovex.data.db.MaDatabase;
import com.quarovex.data.valueobject.FeatureViewed;
import com.quarovex.data.valueobject.HomeButton;
import com.quarovex.data.valueobject.LastViewedFeature;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class FeatureViewedDao {
    public final RoomDatabase database;
    /**
     * Adapters are built with modes 2 to 6. insert uses mode 2, saveLastViewedFeature mode 3 and
     * replaceHomeButtons mode 6.
     */
    public final RoomEntityInsertAdapter selectDao;
    public final RoomEntityInsertAdapter insertDao;
    public final RoomEntityInsertAdapter updateDao;
    public final RoomEntityInsertAdapter deleteDao;
    public final RoomEntityInsertAdapter countDao;
    /**
     * Mode-3 shared statement that replaceHomeButtons runs before inserting the new buttons.
     */
    public final RoomSharedDeleteStatement clearStatement;

    public FeatureViewedDao(MaDatabase database) {
        this.database = database;
        this.selectDao = new RoomEntityInsertAdapter(database, 2);
        this.insertDao = new RoomEntityInsertAdapter(database, 3);
        this.updateDao = new RoomEntityInsertAdapter(database, 4);
        this.deleteDao = new RoomEntityInsertAdapter(database, 5);
        this.countDao = new RoomEntityInsertAdapter(database, 6);
        this.clearStatement = new RoomSharedDeleteStatement(database, 3);
    }

    /**
     * Blocking check against viewed_features. The CASE folds the match count to 0 or 1, so any
     * number of matching rows gives true.
     */
    public final boolean isViewed(long id) {
        boolean viewed = false;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT CASE WHEN COUNT(*) = 0 THEN 0 ELSE 1 END FROM viewed_features WHERE viewed_features.id = ?", 1);
        acquire.bindLong(1, id);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            // viewed keeps its false default if no row comes back.
            if (query.moveToFirst()) {
                if (query.getInt(0) != 0) {
                    viewed = true;
                }
            }
            return viewed;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /** Marks a feature as seen. */
    public final void insert(FeatureViewed featureViewed) {
        // The transaction lets the adapter's write commit only if it returns without throwing.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            selectDao.insert(featureViewed);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** The newest feature the user has seen in the list (one row, replaced each time). */
    public final void saveLastViewedFeature(LastViewedFeature lastViewedFeature) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertDao.insert(lastViewedFeature);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** The ids of the features seen; runs again whenever viewed_features changes. */
    public final Flow<List<Long>> getViewedFeatures() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM viewed_features", 0);
        // Room runs the lambda again each time viewed_features changes, reusing the same acquired
        // query. The false argument means it is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[] {"viewed_features"}, () -> {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                List<Long> ids = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) ids.add(cursor.getLong(0));
                return ids;
            } finally {
                cursor.close();
            }
        });
    }

    /** The home buttons kept from the last load, in their order; again after each change of the table. */
    public final Flow<List<HomeButton>> findHomeButtons() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT id, name, badge, image_url, link_url, sort, need_badge_animation FROM home_buttons ORDER BY sort", 0);
        // Type 2 selects the positional HomeButton mapping in FeatureQueryCallable, whose finalize
        // releases this query.
        return CoroutinesRoom.createFlow(database, false, new String[] {"home_buttons"}, new FeatureQueryCallable(this, query, 2));
    }

    /** Replaces the kept home buttons by the loaded ones, in one transaction. */
    public final void replaceHomeButtons(List<HomeButton> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The clear and the insert share one transaction, so a throw in either step rolls both
            // back and the old buttons remain.
            clearStatement.execute(database);
            countDao.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
