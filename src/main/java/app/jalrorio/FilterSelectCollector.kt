/*
 * Writes an updated filter back into the view model's filter list. It replaces every entry that
 * has exactly the same runtime class as the incoming filter.
 */
package app.jalrorio

import com.quarovex.data.valueobject.StoreForControlFilterable
import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment

internal class FilterSelectCollector(private val fragment: StoresControlFragment) : suspend (StoreForControlFilterable) -> Unit {

    override suspend fun invoke(filter: StoreForControlFilterable) {
        val viewModel = fragment.viewModel
        val currentFilters = viewModel.filters.value
        // `javaClass` equality matches only the exact class, not subclasses. For example,
        // `[City(a), Distance(x)]` with an incoming `City(b)` becomes `[City(b), Distance(x)]`. If
        // no entry has that class, the list is unchanged.
        viewModel.filters.value = currentFilters.map { existingFilter ->
            if (existingFilter.javaClass == filter.javaClass) filter else existingFilter
        }
    }
}
