/*
 * Reads every row a prepared query returns and maps each to a new Suggest.Query, using the same
 * six columns the product insert adapter writes. call() opens a cursor on the DAO's database,
 * resolves the columns by name, fills the list and closes the cursor in a finally block.
 * finalize() releases the query, so call() can be repeated until the object is collected, each
 * time returning a fresh list.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.quarovex.data.valueobject.Suggest;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SuggestProductQuery implements Callable {
    public final CartDao dao;
    public final RoomSQLiteQuery query;

    public SuggestProductQuery(CartDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        ArrayList list;
        try {
            // getColumnIndexOrThrow throws if the query does not select _id, name, code,
            // filter_code, group_code or saved_at. Resolving the indexes once keeps the loop to
            // positional reads.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int codeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int filterCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "filter_code");
            int groupCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "group_code");
            int savedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "saved_at");
            // Presized to the row count; an empty result gives an empty list.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Suggest suggest = new Suggest.Query();
                suggest.setId(cursor.getLong(idColumn));
                suggest.setName(cursor.getString(nameColumn));
                // Nullable columns are tested with isNull so that NULL becomes Java null. _id and
                // name are read without that check.
                suggest.setCode(cursor.isNull(codeColumn) ? null : cursor.getString(codeColumn));
                suggest.setFilterCode(cursor.isNull(filterCodeColumn) ? null : cursor.getString(filterCodeColumn));
                suggest.setGroupCode(cursor.isNull(groupCodeColumn) ? null : cursor.getString(groupCodeColumn));
                suggest.setSavedAt(cursor.isNull(savedAtColumn) ? null : Long.valueOf(cursor.getLong(savedAtColumn)));
                list.add(suggest);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public final void finalize() {
        query.release();
    }
}
