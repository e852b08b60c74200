/*
 * Holds the order writes and the converters that turn stored strings back into order value
 * objects. The constructor wires one multi-entity insert adapter and six shared statements to one
 * database. insertAll runs the adapter inside a blocking transaction, and each delete method
 * executes one statement against that database. OrderPagingSource reads the four converter fields
 * through its OrderDao reference while mapping rows, so paging and writes share one set of
 * converter instances per DAO.
 */
package app.dao;

import androidx.room.RoomDatabase;

import com.quarovex.data.db.MaDatabase;
import com.quarovex.data.valueobject.CartOrderWarningConverter;
import com.quarovex.data.valueobject.ItemsConverter;
import com.quarovex.data.valueobject.StoreConverter;
import com.quarovex.data.valueobject.StringListConverter;

import java.util.List;

public final class OrderDao {
    /**
     * One converter instance per DAO, reused for every row of every page that OrderPagingSource
     * maps.
     */
    public final StringListConverter stringListConverter = new StringListConverter();
    public final StoreConverter storeConverter = new StoreConverter();
    public final ItemsConverter itemsConverter = new ItemsConverter();
    public final CartOrderWarningConverter warningConverter = new CartOrderWarningConverter();
    public final RoomDatabase database;
    public final MultiEntityInsertAdapter orderInsertAdapter;
    public final RoomSharedDeleteStatement statement21;
    public final RoomSharedDeleteStatement statement22;
    public final RoomSharedDeleteStatement statement23;
    public final RoomSharedDeleteStatement statement24;
    public final RoomSharedDeleteStatement statement25;
    public final RoomSharedDeleteStatement statement26;

    public OrderDao(MaDatabase db) {
        this.database = db;
        this.orderInsertAdapter = new MultiEntityInsertAdapter(this, db, 2);
        this.statement21 = new RoomSharedDeleteStatement(db, 21);
        this.statement22 = new RoomSharedDeleteStatement(db, 22);
        this.statement23 = new RoomSharedDeleteStatement(db, 23);
        this.statement24 = new RoomSharedDeleteStatement(db, 24);
        this.statement25 = new RoomSharedDeleteStatement(db, 25);
        this.statement26 = new RoomSharedDeleteStatement(db, 26);
    }

    public final void insertAll(List list) {
        RoomDatabase roomDatabase = this.database;
        // Throws when called inside a suspending Room transaction, which this blocking begin/end
        // pair would not join.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.orderInsertAdapter.insert(list);
            // Reached only if insert returned normally; without it endTransaction rolls back, so a
            // failure on any element leaves none of the list stored.
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /** Drops every stored order (home, active, over and detailed). */
    public final void deleteAll() {
        this.statement26.execute(this.database);
    }

    /** Drops the stored orders of the over list (type 'over'), before its first page is stored again. */
    public final void deleteOver() {
        this.statement25.execute(this.database);
    }

    /** Drops the detailed copy of an order (type 'detailed'), before a fresher one is stored. */
    public final void deleteDetailed(long id) {
        this.statement21.execute(this.database, id);
    }
}
