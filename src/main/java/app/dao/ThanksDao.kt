package app.dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.ViewedThanks

class ThanksDao(database: MaDatabase) {
    /** The database, under the name the merged query callable (app.dao.RoomQueryCallable) reads. */
    @JvmField
    val database: RoomDatabase = database
    @JvmField
    val __db: RoomDatabase
    @JvmField
    val __insertionAdapterOfUserThanksCrossRef: RoomEntityInsertAdapter
    @JvmField
    val __deleteAdapter: RoomEntityInsertAdapter
    @JvmField
    val __preparedStmtOfDelete: RoomSharedDeleteStatement

    init {
        this.__db = database
        this.__insertionAdapterOfUserThanksCrossRef = RoomEntityInsertAdapter(database, 20)
        this.__deleteAdapter = RoomEntityInsertAdapter(database, 21)
        this.__preparedStmtOfDelete = RoomSharedDeleteStatement(database, 29)
    }

    /** Marks a thanks as viewed (its viewed_thanks row, written by the adapter of kind 21). */
    fun insert(thanks: ViewedThanks) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __deleteAdapter.insert(thanks)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    companion object {
        // Runs the delete statement and inserts the given rows within one enclosing transaction.
        @JvmStatic
        fun replaceThanks(dao: ThanksDao, thanks: List<*>) {
            dao.__db.assertNotSuspendingTransaction()
            dao.__db.beginTransaction()
            try {
                // The statement is released in the finally block even if the delete throws.
                val stmt: SupportSQLiteStatement = dao.__preparedStmtOfDelete.acquire()
                try {
                    dao.__db.beginTransaction()
                    try {
                        stmt.executeUpdateDelete()
                        dao.__db.setTransactionSuccessful()
                    } finally {
                        dao.__db.endTransaction()
                    }
                } finally {
                    dao.__preparedStmtOfDelete.release(stmt)
                }
                // The delete is not committed yet here. If the insert fails, the enclosing transaction
                // rolls back and the deleted rows are kept.
                dao.__db.assertNotSuspendingTransaction()
                dao.__db.beginTransaction()
                try {
                    dao.__insertionAdapterOfUserThanksCrossRef.insert(thanks)
                    dao.__db.setTransactionSuccessful()
                } finally {
                    dao.__db.endTransaction()
                }
                dao.__db.setTransactionSuccessful()
            } finally {
                dao.__db.endTransaction()
            }
        }
    }
}
