/*
 * Forwards source through a mode 0 CartFilterCollector.
 */
package app.checkout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class CartCollectLambda(private val source: Flow<Any?>) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // A fresh holder on each call, so every collection starts with no previous list.
        val previous = Ref.ObjectRef<Any?>()
        source.collect(CartFilterCollector(previous, collector, 0))
    }
}
