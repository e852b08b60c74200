package app.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The latest values of the flows, handed to a transform that returns a flow; a new value of any of
 * them cancels the flow the previous values gave.
 */
object FlowUtils {
    fun <A, B, R> combineLatest2(first: Flow<A>, second: Flow<B>, transform: suspend (A, B) -> Flow<R>): Flow<R> =
        combine(first, second, ::Pair).flatMapLatest { (a, b) -> transform(a, b) }

    fun <A, B, C, R> combineLatest3(first: Flow<A>, second: Flow<B>, third: Flow<C>, transform: suspend (A, B, C) -> Flow<R>): Flow<R> =
        combine(first, second, third, ::Triple).flatMapLatest { (a, b, c) -> transform(a, b, c) }
}
