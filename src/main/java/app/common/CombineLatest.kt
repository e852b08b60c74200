package app.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The latest values of the flows, combined again whenever any of them emits.
 */
fun <A, B, R> combineLatest(first: Flow<A>, second: Flow<B>, transform: suspend (A, B) -> R): Flow<R> =
    combine(first, second, transform)

fun <A, B, C, R> combineLatest(first: Flow<A>, second: Flow<B>, third: Flow<C>, transform: suspend (A, B, C) -> R): Flow<R> =
    combine(first, second, third, transform)
