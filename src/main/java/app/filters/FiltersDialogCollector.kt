/*
 * Starts three collections in the given scope. Show and reset clicks go to their handlers, and
 * each selectedItem emission rebuilds the filter sections. Each launchIn returns at once, so
 * invoke ends immediately and the collections last as long as the scope.
 */
package app.filters

import app.common.viewClicks
import com.quarovex.saas.ma.ui.filters.FiltersDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Собирает данные для представления диалога
 */
class FiltersDialogCollector(private val dialog: FiltersDialog) {

    suspend operator fun invoke(scope: CoroutineScope) {

        dialog.viewBinding.show.viewClicks().onEach(ShowButtonClickHandler(dialog)::invoke).launchIn(scope)
        dialog.viewBinding.reset.viewClicks().onEach(ResetButtonClickHandler(dialog)::invoke).launchIn(scope)
        dialog.viewModel.selectedItem.onEach(FilterSectionsUpdater(dialog)::invoke).launchIn(scope)
    }
}
