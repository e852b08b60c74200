/*
 * Presents two stateful channels as one whose value is transform applied to both current values.
 * Reading value recomputes it each time. Connect subscribes to both sources, and a value from
 * either one is combined with the other's current value and passed to callback.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

internal class MappingStatefulChannel2<T1, T2, R>(
    val source1: StatefulChannel<T1>,
    val source2: StatefulChannel<T2>,
    val transform: (T1, T2) -> R,
) : StatefulChannel<R> {
    override val value: R
        get() = transform(
            source1.value,
            source2.value,
        )

    override fun connect(executor: Executor, callback: (R) -> Unit): AutoCloseable {
        val closeable1 = source1.connect(executor) {
            callback(
                transform(
                    it,
                    source2.value,
                )
            )
        }
        val closeable2 = source2.connect(executor) {
            callback(
                transform(
                    source1.value,
                    it,
                )
            )
        }

        // Closing the returned handle closes both source connections, the first, then the second.
        return AutoCloseable {
            closeable1.close()
            closeable2.close()
        }
    }
}
