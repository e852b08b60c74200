/*
 * Reacts to a broadcast that carries an order id: after injection it tries, in the background, to
 * unsubscribe that order through the repository, then cancels that order's OrderTrackerWorker.
 */
package com.quarovex.saas.ma.workers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.common.retry
import dagger.android.AndroidInjection
import app.checkout.OrderRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UnsubscribeOrderTrackerReceiver: BroadcastReceiver() {

    @Inject
    lateinit var ordersRepository: OrderRepository

    override fun onReceive(context: Context, intent: Intent) {
        // This must run before ordersRepository is read, because the lateinit field stays unset
        // until then.
        AndroidInjection.inject(this@UnsubscribeOrderTrackerReceiver, context)

        // A missing extra yields -1, which is still passed to both unsubscribe and cancel.
        val orderId = intent.getLongExtra(EXTRA_ORDER_ID, -1)

        GlobalScope.launch(Dispatchers.IO) {
            // A failed unsubscribe is ignored; the tracker is cancelled either way
            runCatching {
                 retry {
                    ordersRepository.unsubscribe(orderId)
                }
            }

            OrderTrackerWorker.cancel(context = context, orderId = orderId)
        }

    }

    companion object {
        const val EXTRA_ORDER_ID = "extra_order_id"
    }
}
