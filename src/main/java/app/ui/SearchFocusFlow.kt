/*
 * Emits, once per collection, whether the search view has focus at that moment.
 */
package app.ui

import androidx.appcompat.widget.SearchView

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@ExperimentalCoroutinesApi
internal fun SearchView.initialSearchFocus(): Flow<Boolean> = flow {
    emit(hasFocus())
}
