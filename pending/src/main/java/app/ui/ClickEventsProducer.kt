/*
 * Forwards clicks on the view into the given producer scope through a ChannelClickListener, then
 * suspends until the channel closes, handing a ViewAction to awaitClose.
 */
package app.ui

import android.view.View
import app.chat.ChannelClickListener
import app.errors.ViewAction
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ClickEventsProducer(private val view: View)
{
    suspend fun produce(scope: ProducerScope<Any?>)
    {
        view.setOnClickListener(ChannelClickListener(scope, view, 2))
        scope.awaitClose(ViewAction(view, 3))
    }
}
