/*
 * Copies search text into the view model's `searchQuery`.
 */
package app.jalrorio

import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment

internal class SearchQueryCollector(private val fragment: StoresControlFragment) : suspend (CharSequence) -> Unit {

    override suspend fun invoke(text: CharSequence) {
        val viewModel = fragment.viewModel
        // `toString` takes a snapshot, so later edits to a mutable `CharSequence` do not change
        // the stored query.
        val query = text.toString()
        viewModel.searchQuery.value = query
    }
}
