/*
 * Turns focus changes of the search view's query field into a flow of booleans. It replaces any
 * listener already set there and clears the slot when collection stops.
 */
package app.ui

import android.view.View

import androidx.appcompat.widget.SearchView

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

@ExperimentalCoroutinesApi
internal suspend fun SearchView.searchFocus(): Flow<Boolean> = channelFlow {
    val listener = View.OnFocusChangeListener { _, hasFocus -> trySend(hasFocus) }
    setOnQueryTextFocusChangeListener(listener)

    awaitClose {
        setOnQueryTextFocusChangeListener(null)
    }
}
