package app.flow3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take

/** The flow's first value only. */
fun <T> Flow<T>.onSingle(): Flow<T> = take(1)
