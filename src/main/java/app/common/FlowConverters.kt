package app.common

import android.view.View
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow

/**
 * Hands a component's event flows on as read-only flows, turns a view's clicks into a flow, and
 * lets one event through per time window.
 */
object FlowConverters {
    @JvmStatic fun <T> toFlow(flow: Flow<T>): Flow<T> = flow
    @JvmStatic fun <T> convert(flow: Flow<T>): Flow<T> = flow
    @JvmStatic fun <T> toEventFlow(flow: Flow<T>): Flow<T> = flow
    @JvmStatic fun <T> asEventFlow(flow: Flow<T>): Flow<T> = flow
    @JvmStatic fun <T> asCommonFlow(flow: Flow<T>): Flow<T> = flow
    @JvmStatic fun <T> asClickFlow(flow: Flow<T>): Flow<T> = flow
    @JvmStatic fun <T> asFlow(flow: Flow<T>): Flow<T> = flow
    @JvmStatic fun <T> readOnly(flow: Flow<T>): Flow<T> = flow
    @JvmStatic fun <T> observe(flow: Flow<T>): Flow<T> = flow
    @JvmStatic fun <T> forLifecycle(flow: Flow<T>): Flow<T> = flow
    @JvmStatic fun <T> flow(flow: Flow<T>): Flow<T> = flow
    @JvmStatic fun <T> itemClicks(flow: Flow<T>): Flow<T> = flow
    @JvmStatic fun <T> adapt(flow: Flow<T>): Flow<T> = flow
    @JvmStatic fun <T> c(flow: Flow<T>): Flow<T> = flow

    /** Each click on [view] as Unit, while the flow is collected. */
    @JvmStatic
    fun clicks(view: View): Flow<Unit> = callbackFlow {
        view.setOnClickListener { trySend(Unit) }
        awaitClose { view.setOnClickListener(null) }
    }

    @JvmStatic fun viewClicks(view: View): Flow<Unit> = clicks(view)
    @JvmStatic fun clicksFlow(view: View): Flow<Unit> = clicks(view)

    /** The first value, then only values that come at least [windowMillis] after the last one let through. */
    @JvmStatic
    fun <T> throttle(flow: Flow<T>, windowMillis: Long): Flow<T> = flow {
        var last = 0L
        var first = true
        flow.collect {
            val now = System.currentTimeMillis()
            if (first || now - last >= windowMillis) {
                first = false
                last = now
                emit(it)
            }
        }
    }
}

/** The flow as it is, read-only where it was a mutable one. */
fun <T> Flow<T>.toFlow(): Flow<T> = this
