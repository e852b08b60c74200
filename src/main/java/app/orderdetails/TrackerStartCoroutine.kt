package app.orderdetails

import com.quarovex.saas.ma.workers.OrderTrackerWorker

/**
 * Coroutine-лямбда: обновляет заказ (ошибки игнорируются) и запускает воркер отслеживания.
 */
internal class TrackerStartCoroutine(
    private val viewModel: OrderDetailViewModel,
    private val orderId: Long,
) {
    suspend fun run() {
        // A failed refresh is swallowed so the tracker worker still starts.
        runCatching { viewModel.ordersRepository.refreshOrder(orderId) }
        OrderTrackerWorker.start(viewModel.getApplication(), orderId)
    }
}
