package app.checkout

class DeleteAllLambda(val receiver: OrderRepository) : suspend () -> Unit {
    override suspend fun invoke() {
        // The over list's refresh drops only the over orders; the active list keeps its rows.
        receiver.ordersDao.deleteOver()
    }

}
