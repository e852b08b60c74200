/*
 * Exposes a RecyclerView's end-of-list signals as a cold flow. Each collection registers its own
 * listener and removes it when collection stops.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

@ExperimentalCoroutinesApi
internal suspend fun RecyclerView.scrollEvents(): Flow<Unit> = channelFlow {
    val listener = EndOfListScrollListener(this, this@scrollEvents)
    addOnScrollListener(listener)

    awaitClose {
        removeOnScrollListener(listener)
    }
}
