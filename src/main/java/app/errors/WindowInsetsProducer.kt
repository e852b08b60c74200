package app.errors

import android.view.View
import androidx.core.view.ViewCompat
import app.flow.InsetsListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

private suspend fun ProducerScope<*>.windowInsetsProducer(view: View) {
    val listener = InsetsListener(this)
    ViewCompat.setOnApplyWindowInsetsListener(view, listener)
    // Asks the view to dispatch insets again so the listener receives the current values now, not
    // only at the next layout change.
    ViewCompat.requestApplyInsets(view)
    // Suspends until the channel is closed or the collector cancels, then detaches the listener so
    // the view stops holding this producer.
    awaitClose { ViewCompat.setOnApplyWindowInsetsListener(view, null) }
}

/** The producer that `callbackFlow` runs: whether the keyboard is shown, each time [view]'s insets change. */
class WindowInsetsProducer(private val view: View) : suspend (ProducerScope<Boolean>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Boolean>) = scope.windowInsetsProducer(view)
}
