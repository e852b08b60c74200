/*
 * Collects the wrapped flow into a CartFilterCollector built from a fresh Ref.ObjectRef, the
 * downstream collector and the argument 1, so no holder is shared between invocations.
 */
package app.flow3

import app.checkout.CartFilterCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectSingleLambda(private val flow: Flow<Any?>) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(
            CartFilterCollector(
                Ref.ObjectRef<Any?>(),
                collector,
                1
            )
        )
    }
}
