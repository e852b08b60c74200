/*
 * Runs the chat activity's lifecycle-bound work. Each time the lifecycle reaches the given state,
 * it pushes the screen arguments into the view model. It then keeps forwarding content maps to the
 * chat view as client info and shows a sent dialog on success. Last, it waits for an analytics
 * event and reports it.
 */
package app.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.awaitEvent
import com.quarovex.data.valueobject.Resource
import app.navigation.DialogClickListener
import app.ui.chat.ChatTextHolder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.chat.ChatActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LifecycleCollector(
    private val activity: ChatActivity,
    private val state: Lifecycle.State,
    private val lifecycleOwner: ChatActivity,
) {
    suspend fun collect() {
        // The block restarts each time the lifecycle enters state and is cancelled when the
        // lifecycle drops below it. So the emits below repeat on every restart, and both
        // collectors are launched again.
        activity.repeatOnLifecycle(state) {
            val viewModel = (lifecycleOwner.viewModel as ChatViewModel)
            // The three screen arguments are emitted in the order name, state, attributes, and any
            // of them may be null. Each emit may suspend, delaying the ones after it.
            viewModel.sendEvents.emit(lifecycleOwner.state.screenName)
            viewModel.attachEvents.emit(lifecycleOwner.state.screenState)
            viewModel.screenEvents.emit(lifecycleOwner.state.screenAttributes)

            viewModel.contentFlow.onEach { map ->
                val chatView = lifecycleOwner.chatView
                val custom = map
                val email = lifecycleOwner.state.email
                val phone = lifecycleOwner.state.phone
                // Each content map is wrapped together with the email and phone read from the
                // current state, giving an object with the keys custom, email and phone.
                val json = Gson().toJson(mapOf(
                    "custom" to custom, "email" to email, "phone" to phone))
                val holder = ChatTextHolder()
                holder.text = json
                chatView.callMethod("setClientInfo", holder)
            }.launchIn(this)

            viewModel.appShell.onEach { resource ->
                if ((resource as Resource<*>).isSuccess) {
                    if (lifecycleOwner.state.closeOnSent) {
                        // The dialog appears only when the screen was opened with closeOnSent. It
                        // cannot be cancelled, so the close button is the only way to dismiss it.
                        MaterialAlertDialogBuilder(lifecycleOwner, R.style.ThemeOverlay_Megapteka_AlertDialog)
                            .setTitle(R.string.label_question_sent_title)
                            .setMessage(R.string.label_question_sent_body)
                            .setPositiveButton(R.string.button_close, DialogClickListener(lifecycleOwner, 4))
                            .setCancelable(false)
                            .show()
                    }
                }
            }.launchIn(this)

            // launchIn returns at once, so the event wait starts while both collectors are
            // running, and reportEvent runs after awaitEvent returns, within each restart.
            val event = AnalyticsEvent.awaitEvent(lifecycleOwner)
            AnalyticsReporter.reportEvent(event)
        }
    }
}
