package app.common

import kotlinx.coroutines.flow.Flow

/** A hot flow (an adapter's clicks) handed on as a plain flow. */
fun <T> Flow<T>.asFlow(): Flow<T> = this
