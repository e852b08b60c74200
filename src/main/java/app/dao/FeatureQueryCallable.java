/*
 * Maps a prepared Room query on FeatureViewedDao's database into a result, with type choosing the
 * mapping. 0 gives a list of FeatureViewed ids, 1 one nullable Long, and any other value a list of
 * HomeButton rows read by column position. call() closes the cursor each time. finalize releases
 * the query to Room's pool, so the query stays usable for repeated calls until the object is
 * collected.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.quarovex.data.valueobject.FeatureViewed;
import com.quarovex.data.valueobject.HomeButton;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FeatureQueryCallable implements Callable {
    public final int type;
    public final RoomSQLiteQuery query;
    public final FeatureViewedDao dao;

    public FeatureQueryCallable(FeatureViewedDao dao, RoomSQLiteQuery query, int type) {
        this.type = type;
        this.dao = dao;
        this.query = query;
    }

    /**
     * All three branches release the query the same way, whatever type was set.
     */
    @Override
    public final void finalize() {
        switch (this.type) {
            case 0:
                this.query.release();
                return;
            case 1:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }

    @Override
    public final Object call() {
        Object badge;
        FeatureViewedDao featureViewedDao = this.dao;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // Stays null when the cursor is empty or its first column is NULL.
        Long l2 = null;
        switch (this.type) {
            case 0:
                Cursor query = DBUtil.query(featureViewedDao.database, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new FeatureViewed(query.getLong(columnIndexOrThrow)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            case 1:
                Cursor query2 = DBUtil.query(featureViewedDao.database, roomSQLiteQuery, false, null);
                try {
                    if (query2.moveToFirst()) {
                        if (!query2.isNull(0)) {
                            l2 = Long.valueOf(query2.getLong(0));
                        }
                    }
                    return l2;
                } finally {
                    query2.close();
                }
            // findHomeButtons passes type 2 and lands here. Columns are read by position, so the
            // SELECT must list id, name, badge, image_url, link_url, sort and need_badge_animation
            // in exactly that order.
            default:
                Cursor query3 = DBUtil.query(featureViewedDao.database, roomSQLiteQuery, false, null);
                try {
                    ArrayList arrayList2 = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        long id = query3.getLong(0);
                        String name = query3.getString(1);
                        // badge is the one column in this mapping checked for NULL, which becomes
                        // a null badge.
                        if (query3.isNull(2)) {
                            badge = null;
                        } else {
                            badge = query3.getString(2);
                        }
                        String imageUrl = query3.getString(3);
                        String linkUrl = query3.getString(4);
                        int sort = query3.getInt(5);
                        // Stored as an integer; any nonzero value maps to true.
                        boolean needBadgeAnimation = query3.getInt(6) != 0;
                        arrayList2.add(new HomeButton(id, name, (String) badge, imageUrl, linkUrl, sort, needBadgeAnimation));
                    }
                    return arrayList2;
                } finally {
                    query3.close();
                }
        }
    }
}
