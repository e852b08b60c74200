/*
 * Connects the item-question screen to its actions inside a given scope. Send clicks carrying
 * non-blank question text trigger SendQuestionAction, and every chat-state emission drives
 * OperatorStatusUpdater.
 */
package app.itemquestion

import app.common.clicks
import app.ui.MaxLengthInputProducer
import com.quarovex.saas.ma.ui.item_question.ItemQuestionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class QuestionScreenCollector(private val fragment: ItemQuestionFragment) {

    /**
     * launchIn returns at once, so this only starts three collectors. They live as long as the
     * scope, which LifecycleCollectStarter cancels when the view lifecycle drops.
     */
    suspend fun collect(scope: CoroutineScope) {
        val binding = fragment.binding
        // A conflated buffer keeps only the latest pending input value.
        callbackFlow<Unit> { MaxLengthInputProducer(binding.phone) }.buffer(Channel.CONFLATED).launchIn(scope)
        // A question goes out only with its text.
        val itemCheckFlow = binding.send.clicks().filter { !binding.question.text.isNullOrBlank() }.map { true }
        itemCheckFlow.onEach {
            SendQuestionAction(fragment).invoke(it)
        }.launchIn(scope)
        // A stateless OperatorStatusUpdater is created per emission, so nothing carries over
        // between updates.
        fragment.viewModel.value.chatState.onEach {
            OperatorStatusUpdater(fragment).invoke(it)
        }.launchIn(scope)
    }
}
