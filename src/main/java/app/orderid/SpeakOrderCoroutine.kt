/*
 * Speaks an order's text parts and then reports an analytics event.
 */
package app.orderid

import android.speech.tts.TextToSpeech
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.awaitEvent
import com.quarovex.saas.ma.ui.orders.base.OrderIdActivity

/**
 * Произносит [OrderIdActivity.args.order.speechText] через [OrderIdActivity.textToSpeech],
 * затем получает [AnalyticsEvent] и передаёт его в [AnalyticsReporter].
 */
class SpeakOrderCoroutine(private val activity: OrderIdActivity) {

    suspend operator fun invoke() {
        // Discards any speech still playing or queued, so the new parts do not wait behind it.
        activity.textToSpeech?.stop()

        // Each non-empty part is followed by a 100 ms pause, and an empty part becomes a 200 ms
        // pause. With no textToSpeech nothing plays, but the event is still reported.
        activity.args.value.order.speechText?.forEach { text ->
            if (text.isNotEmpty()) {
                activity.textToSpeech?.speak(text, TextToSpeech.QUEUE_ADD, null, null)
                activity.textToSpeech?.playSilentUtterance(100, TextToSpeech.QUEUE_ADD, null)
            } else {
                activity.textToSpeech?.playSilentUtterance(200, TextToSpeech.QUEUE_ADD, null)
            }
        }

        // speak() only queues text, so this runs while speech may still be playing.
        val event = AnalyticsEvent.awaitEvent(activity)
        AnalyticsReporter.reportEvent(event)
    }
}
