/*
 * Launches click collectors for the speak and close buttons in the given scope, then suspends
 * until a Russian text-to-speech engine is obtained. The close button therefore works while speech
 * loads. The speak button is shown only if an engine arrived and the order has items.
 */
package app.orderid

import androidx.core.view.isVisible

import app.common.clicks
import app.errors.awaitRussianTts

import com.quarovex.saas.ma.ui.orders.base.OrderIdActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class OrderScreenSetupCoroutine(private val activity: OrderIdActivity) {

    suspend fun run(scope: CoroutineScope) {
        activity.binding.speak.clicks().onEach { SpeakOrderCoroutine(activity)() }.launchIn(scope)
        activity.binding.close.clicks().onEach { FinishOrderCoroutine(activity)() }.launchIn(scope)
        activity.textToSpeech = activity.awaitRussianTts()
        activity.binding.speak.isVisible = activity.textToSpeech != null && !activity.args.value.order.items.isNullOrEmpty()
    }
}
