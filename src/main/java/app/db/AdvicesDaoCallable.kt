package app.db

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import app.dao.AdviceViewedDao
import java.util.concurrent.Callable

/**
 * Runs a query of viewed_advices on an AdviceViewedDao; kind 1 reads the ids of the viewed advices.
 * The query is released only at garbage collection, so call() can run again (as a Room flow does).
 */
class AdvicesDaoCallable(private val dao: AdviceViewedDao, private val query: RoomSQLiteQuery, private val kind: Int) : Callable<List<Long>> {
    override fun call(): List<Long> {
        val cursor: Cursor = dao.database.query(query)
        try {
            val ids = ArrayList<Long>(cursor.count)
            while (cursor.moveToNext()) ids.add(cursor.getLong(0))
            return ids
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() {
        query.release()
    }
}
