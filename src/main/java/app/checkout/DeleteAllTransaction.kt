/*
 * Runs the DAO's statement24 update/delete inside one database transaction. The shared statement
 * is acquired first and released in an outer finally, so it is returned even when the transaction
 * fails.
 */
package app.checkout

class DeleteAllTransaction(
    val repository: OrderRepository
) {
    suspend operator fun invoke() {
        val ordersDao = repository.ordersDao
        val database = ordersDao.database
        // Throws if called while a suspending transaction is open, since this path uses a blocking
        // one.
        database.assertNotSuspendingTransaction()
        val preparedStmt = ordersDao.statement24.acquire()
        try {
            database.beginTransaction()
            try {
                preparedStmt.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            ordersDao.statement24.release(preparedStmt)
        }
    }
}
