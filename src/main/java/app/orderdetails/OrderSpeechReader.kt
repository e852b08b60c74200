/*
 * Reads an order's speech phrases aloud through the fragment's text-to-speech engine, then reports
 * an analytics event built from the fragment.
 */
package app.orderdetails

import android.speech.tts.TextToSpeech
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.getEvent
import com.quarovex.data.valueobject.Order
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class OrderSpeechReader(private val orderDetailFragment: OrderDetailFragment) {
    suspend fun invoke(order: Order) {
        val textToSpeech = orderDetailFragment.textToSpeech
        // Stopping first drops any speech still queued from an earlier call, so the QUEUE_ADD
        // calls below start a fresh sequence.
        textToSpeech?.stop()
        val speechText = order.speechText
        if (speechText != null) {
            // Each phrase is followed by a short pause; empty phrases become a longer pause
            for (text in speechText) {
                if (text.isNotEmpty()) {
                    orderDetailFragment.textToSpeech?.speak(text, TextToSpeech.QUEUE_ADD, null, null)
                    orderDetailFragment.textToSpeech?.playSilentUtterance(100, TextToSpeech.QUEUE_ADD, null)
                } else {
                    orderDetailFragment.textToSpeech?.playSilentUtterance(200, TextToSpeech.QUEUE_ADD, null)
                }
            }
        }
        // The event is reported even when the engine or the phrase list is null.
        AnalyticsReporter.reportEvent(AnalyticsEvent.getEvent(orderDetailFragment))
    }
}
