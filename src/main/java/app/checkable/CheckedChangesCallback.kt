package app.checkable

import android.widget.CompoundButton
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * The checked states a check box takes, for a callbackFlow: the listener is removed when the
 * flow's collection ends.
 */
class CheckedChangesCallback(private val view: CompoundButton) : suspend (ProducerScope<Boolean>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Boolean>) {
        view.setOnCheckedChangeListener { _, isChecked -> scope.trySend(isChecked) }
        scope.awaitClose { view.setOnCheckedChangeListener(null) }
    }
}
