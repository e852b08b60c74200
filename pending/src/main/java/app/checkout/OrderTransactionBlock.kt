/*
 * Replaces the stored orders: runs the dao's clear statement inside a transaction, then inserts
 * items.
 */
package app.checkout

class OrderTransactionBlock(private val owner: OrderRepository, private val items: List<OrderEntity>) {
    suspend operator fun invoke() {
        val dao = owner.ordersDao
        val db = dao.database
        db.assertNotSuspendingTransaction()
        val pool = dao.clearStatement
        val stmt = pool.acquire()
        try {
            db.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            // The pooled statement is returned even if the clear throws, and insertAll runs only
            // after that transaction has ended.
            pool.release(stmt)
        }
        owner.ordersDao.insertAll(items)
    }
}
