/*
 * Records that an advice was viewed by inserting an AdviceViewed row for its id inside a database
 * transaction, which is not committed if the insert throws.
 */
package garvifen

import com.quarovex.data.valueobject.AdviceViewed

class AdviceViewedInserter(val repository: GarviFenViewModel, val adviceId: Long) {
    suspend fun insert() {
        val dao = repository.advicesRepository.advicesDao
        val viewed = AdviceViewed(adviceId)
        val database = dao.database
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            dao.dao.insert(viewed)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
