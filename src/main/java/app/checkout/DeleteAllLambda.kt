package app.checkout

class DeleteAllLambda(val receiver: OrderRepository) : suspend () -> Unit {
    override suspend fun invoke() {
        // Removes every row in ordersDao, with no filtering.
        receiver.ordersDao.deleteAll()
    }

}
