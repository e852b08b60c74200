package app.errors

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll

/**
 * Emits whether the keyboard is shown, each time the view's window insets change, until the
 * collector stops.
 */
suspend fun FlowCollector<Boolean>.WindowInsetsProducer(view: View) {
    emitAll(callbackFlow {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            trySend(insets.isVisible(WindowInsetsCompat.Type.ime()))
            insets
        }
        awaitClose { ViewCompat.setOnApplyWindowInsetsListener(view, null) }
    })
}
