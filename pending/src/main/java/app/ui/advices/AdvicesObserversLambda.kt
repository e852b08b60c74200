/*
 * Connects the advices screen to its data. The selected tab sets the view model's advice filter
 * and resets the page to 0. Adapter clicks open an advice, favorite toggles show a toast and
 * refresh the query, and refresh errors mark the first section. Paging data goes into the adapter.
 * Every collector runs in the given scope, so all of them stop when that scope is cancelled.
 */
package app.ui.advices

import androidx.paging.LoadState
import app.data.queries.tabSelectionFlow
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.advices.AdvicesFragment
import com.quarovex.saas.ma.ui.advices.AdvicesFragmentDirections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Подписывает фрагмент на вкладки, события адаптера, состояние загрузки
 * и страницы советов.
 */
internal fun AdvicesFragment.observeAdvices(scope: CoroutineScope) {
    // A tab with a tag fails the require check and ends this collector with an exception; the text
    // of an untagged tab goes through adviceDirectionsFlow.
    binding.tabs.tabSelectionFlow()
        .map { require(it.tag == null); it.text!!.toString() }
        .adviceDirectionsFlow
        .onEach { advicesViewModel().adviceState.value = it }
        // выбранная вкладка приходит сразу при подписке, её пропускаем
        .drop(1)
        .onEach { advicesViewModel().pageState.value = 0 }
        .launchIn(scope)

    advicesAdapter().adviceClicks
        .onEach { navController.navigate(AdvicesFragmentDirections.toAdviceFragment(it)) }
        .launchIn(scope)

    advicesAdapter().favoriteChanges
        .onEach {
            getString(
                when (it.second.isFavorite) {
                    true -> R.string.message_added_to_favorite
                    else -> R.string.message_removed_from_favorite
                }
            ).showLongToast()
            // Writing the pair to adviceState makes the view model load the advices again.
            advicesViewModel().adviceState.value = it
        }
        .launchIn(scope)

    advicesAdapter().loadStateFlow
        .onEach { sectionAdapter[0].isError = it.refresh is LoadState.Error }
        .launchIn(scope)

    advicesViewModel()
        .pagingData
        .onEach { data -> advicesAdapter().submitData(data) }
        .launchIn(scope)
}
