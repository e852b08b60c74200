/*
 * Runs one of several city-scoped API calls chosen by the resume code. Codes 0, 1 and 3 first read
 * the current city id from the cities DAO and throw if none is stored. Code 2 deletes the local
 * order row in its own transaction before calling deleteOrder. For codes 0 to 3, consume signals
 * orderFlow with Unit. Any other code returns the API result, which consume hands on to the base
 * class.
 */
package app.checkout

import app.action.SuspendAction

class CityRequestAction(
    private val resume: Int,
    private val host: OrderRepository,
    private val cityId: Long
) : SuspendAction<Any?>() {
    override suspend fun execute(): Any? = when (resume) {
        0 -> {
            val currentCityId = host.citiesDao.getCurrentCityId() ?: throw IllegalStateException("No current city")
            host.apiService.completeOrder(cityId, currentCityId)
            Unit }
        1 -> {
            val currentCityId = host.citiesDao.getCurrentCityId() ?: throw IllegalStateException("No current city")
            host.apiService.confirmOrder(cityId, currentCityId)
            Unit }
        2 -> {
            // Remove the local row first, then tell the server
            val dao = host.ordersDao
            dao.database.assertNotSuspendingTransaction()
            // The statement borrowed from the DAO is released in the outer finally, so it goes
            // back even if binding, the transaction or the update throws.
            val stmt = dao.statement22.acquire();  stmt.bindLong(1, cityId)
            try {
                dao.database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    dao.database.setTransactionSuccessful()
                } finally { dao.database.endTransaction() }
            } finally { dao.statement22.release(stmt) }
            // This call runs only after the local delete has been committed. If it throws, the row
            // is already removed.
            host.apiService.deleteOrder(cityId)
            Unit }
        3 -> {
            val currentCityId = host.citiesDao.getCurrentCityId() ?: throw IllegalStateException("No current city")
            host.apiService.extendOrderWait(cityId, currentCityId)
            Unit }
        4 -> host.apiService.fetchWelmeRex(cityId)
        else -> host.apiService.fetchOrderRate(cityId)
    }
    override suspend fun consume(result: Any?) = when (resume) {
        // Codes 0 to 3 yield Unit from execute, so the orderFlow emission is their only visible
        // outcome.
        0, 1, 2, 3 -> { host.orderFlow.tryEmit(Unit); Unit }
        else -> super.consume(result)
    }
}
