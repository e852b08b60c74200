/*
 * Invoking an instance calls finish() on the wrapped order activity.
 */
package app.orderid

import com.quarovex.saas.ma.ui.orders.base.OrderIdActivity

/**
 * Просто закрывает [OrderIdActivity]
 */
class FinishOrderCoroutine(private val activity: OrderIdActivity) {

    suspend operator fun invoke() {
        activity.finish()
    }
}
