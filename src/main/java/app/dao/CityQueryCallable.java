/*
 * Wraps one prepared Room query and turns its cursor into a result when called. type chooses the
 * mapping: 0 reads at most one City, 1 reads one nullable Long from the first column, and any
 * other value reads every row as a CityHistory. The query runs on the owning CurrentCityDao's
 * database. call() closes each cursor but leaves the RoomSQLiteQuery open, so the same instance
 * can run again. finalize releases the query back to Room's pool when the object is collected.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.quarovex.data.valueobject.City;
import com.quarovex.data.valueobject.CityHistory;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CityQueryCallable implements Callable {
    /**
     * 0, 1 or any other value; selects the branch in both call() and finalize.
     */
    public final int type;
    public final CurrentCityDao dao;
    public final RoomSQLiteQuery query;

    public CityQueryCallable(CurrentCityDao dao, RoomSQLiteQuery query, int type) {
        this.type = type;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Every branch does the same release. It happens when the garbage collector finalizes this
     * object, not after each call().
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
        CurrentCityDao currentCityDao = this.dao;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // These start as null, so an empty cursor yields null for types 0 and 1.
        Object city = null;
        Double longitude = null;
        Long cityId = null;
        switch (this.type) {
            case 0:
                Cursor query = DBUtil.query(currentCityDao.database, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "pid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "code");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "has_metro");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "latitude");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "longitude");
                    // Only the first row is mapped; any further rows are ignored.
                    if (query.moveToFirst()) {
                        int pid = query.getInt(columnIndexOrThrow);
                        long id = query.getLong(columnIndexOrThrow2);
                        String name = query.getString(columnIndexOrThrow3);
                        String code = query.getString(columnIndexOrThrow4);
                        // has_metro is stored as an integer; any nonzero value maps to true.
                        boolean hasMetro = query.getInt(columnIndexOrThrow5) != 0;
                        // latitude and longitude are the columns here checked for NULL, so a City
                        // can carry null coordinates.
                        Double latitude = query.isNull(columnIndexOrThrow6) ? null : Double.valueOf(query.getDouble(columnIndexOrThrow6));
                        if (!query.isNull(columnIndexOrThrow7)) {
                            // longitude needs no reset because at most one row is read.
                            longitude = Double.valueOf(query.getDouble(columnIndexOrThrow7));
                        }
                        city = new City(pid, id, name, code, hasMetro, latitude, longitude);
                    }
                    return city;
                } finally {
                    query.close();
                }
            case 1:
                Cursor query2 = DBUtil.query(currentCityDao.database, roomSQLiteQuery, false, null);
                try {
                    if (query2.moveToFirst()) {
                        // A NULL in the first column returns null rather than 0, just as an empty
                        // result does.
                        if (!query2.isNull(0)) {
                            cityId = Long.valueOf(query2.getLong(0));
                        }
                    }
                    return cityId;
                } finally {
                    query2.close();
                }
            default:
                Cursor query3 = DBUtil.query(currentCityDao.database, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query3, "id");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query3, "saved_at");
                    // Presized from getCount; no rows gives an empty list.
                    ArrayList arrayList = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        long id = query3.getLong(columnIndexOrThrow8);
                        long savedAt = query3.getLong(columnIndexOrThrow9);
                        arrayList.add(new CityHistory(id, savedAt));
                    }
                    return arrayList;
                } finally {
                    query3.close();
                }
        }
    }
}
