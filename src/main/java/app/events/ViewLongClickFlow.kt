/*
 * Sends long clicks on one text view into the given producer scope through a
 * ProducerLongClickListener, and removes that listener when the scope closes.
 */
package app.events

import app.coroutines.ThreadAsserts
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ViewLongClickFlow(
    private val textView: MaterialTextView
) : suspend (ProducerScope<Unit>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Unit>) {
        ThreadAsserts.assertMainThread()

        val listener = ProducerLongClickListener(scope)

        textView.setOnLongClickListener(listener)
        // Without this step the text view would keep a listener pointing at a closed scope.
        scope.awaitClose { textView.setOnLongClickListener(null) }

    }
}
