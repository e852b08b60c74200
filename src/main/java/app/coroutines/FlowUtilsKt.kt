/*
 * Prepends the value from initialValue, computed at the start of each collection, then wraps the
 * flow in mode 0.
 */
package app.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

fun <T> Flow<T>.withInitialValue(initialValue: () -> T): FlowWrapper<T> {
    return FlowWrapper(
        onStart {
            emit(initialValue())
        },
        0,
    )
}
