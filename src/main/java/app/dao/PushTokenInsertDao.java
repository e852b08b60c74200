package app.dao;

import androidx.room.RoomDatabase;

import com.quarovex.data.db.MaDatabase;

/**
 * Only holds the database and an insert adapter; it defines no queries of its own.
 */
public final class PushTokenInsertDao {
    public final RoomDatabase database;
    public final RoomEntityInsertAdapter insertAdapter;

    public PushTokenInsertDao(MaDatabase database) {
        this.database = database;
        this.insertAdapter = new RoomEntityInsertAdapter(database, 17);
    }
}
