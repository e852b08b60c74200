/*
 * Turns each click on one view into a Unit sent through the given producer scope, until that scope
 * closes.
 */
package app.events

import android.view.View
import app.coroutines.ThreadAsserts
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ViewClickFlow(
    private val view: View
) : suspend (ProducerScope<Unit>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Unit>) {
        ThreadAsserts.assertMainThread()

        val listener = View.OnClickListener { scope.trySend(Unit) }

        view.setOnClickListener(listener)
        // Suspends until the channel closes, then detaches the listener so the view stops sending
        // into a dead scope.
        scope.awaitClose { view.setOnClickListener(null) }
    }
}
