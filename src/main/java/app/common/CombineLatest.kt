package app.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The latest values of the flows, combined again whenever any of them emits.
 */
fun <A, B, R> combineLatest(first: Flow<A>, second: Flow<B>, transform: suspend (A, B) -> R): Flow<R> =
    combine(first, second, transform)

fun <A, B, C, R> combineLatest(first: Flow<A>, second: Flow<B>, third: Flow<C>, transform: suspend (A, B, C) -> R): Flow<R> =
    combine(first, second, third, transform)

/**
 * The flow the transform makes of the latest values; a new value of any of the flows switches to
 * the flow made of the new combination.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <A, B, C, R> combineLatestFlow(first: Flow<A>, second: Flow<B>, third: Flow<C>, transform: suspend (A, B, C) -> Flow<R>): Flow<R> =
    combine(first, second, third, transform).flatMapLatest { it }
