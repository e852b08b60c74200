package app.common

import kotlinx.coroutines.flow.Flow

/**
 * A flow of one-off events (clicks), as FlowConverters hands them on.
 */
fun <T> Flow<T>.asEventFlow(): Flow<T> = FlowConverters.asEventFlow(this)

/**
 * The element with the smallest [selector] value; null when there is none, or when several share
 * the smallest value (no single one stands out).
 */
inline fun <T, R : Comparable<R>> Iterable<T>.minByAllOrNull(selector: (T) -> R): T? {
    val values = map { it to selector(it) }
    val min = values.minOfOrNull { it.second } ?: return null
    return values.singleOrNull { it.second.compareTo(min) == 0 }?.first
}
