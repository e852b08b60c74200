/*
 * Starts clearing the view model's suggestions on the IO dispatcher in viewModelScope; invoke
 * returns at once, and the work stops if that scope is cancelled.
 */
package app.itemssearch

import androidx.lifecycle.viewModelScope
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ViewModelLaunch(
    private val fragment: ItemsSearchFragment
) {
    operator fun invoke() {
        fragment.viewModel.run {
            viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.IO) {
                clearSuggests()
            }
        }
    }
}
