/*
 * Keeps order-detail flows collected only while the view lifecycle is at least minState; each
 * entry into that state starts a fresh OrderDetailFlowCollector, which is cancelled when the
 * lifecycle falls below.
 */
package app.orderdetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

/**
 * Запускает сбор всех flow фрагмента заказа через `repeatOnLifecycle` жизненного цикла view.
 */
internal class LifecycleCollectLauncher(
    private val fragment: OrderDetailFragment,
    private val minState: Lifecycle.State,
    private val detailFragment: OrderDetailFragment,
) {
    suspend fun launch() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(minState) {
            OrderDetailFlowCollector(detailFragment).collect(this)
        }
    }
}
