/*
 * Shows or hides the fragment's search-queries section to match each Boolean it receives, such as
 * queriesVisible values.
 */
package app.itemssearch

import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment

class FilterStateApplier(private val fragment: ItemsSearchFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(enabled: Boolean) {
        (fragment.searchQueriesSection.value as SearchQueriesSection).setVisible(enabled, false)
    }
}
