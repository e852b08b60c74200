package app.specials

import app.checkout.AccountSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

/** Whether a user is signed in, again on each change: the favourite marks of the specials are the user's. */
fun AccountSession.userIds(): Flow<Boolean> = observe().distinctUntilChanged()

/**
 * The latest values of both flows, handed to [transform] with a collector whenever either emits;
 * what the previous values started is cancelled first.
 */
fun <A, B, R> combineLatest(first: Flow<A>, second: Flow<B>, transform: suspend FlowCollector<R>.(A, B) -> Unit): Flow<R> =
    combine(first, second, ::Pair).transformLatest { (a, b) -> transform(a, b) }
