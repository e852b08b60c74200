/*
 * Puts the data of each Resource received from queriesResource into the search-queries section as
 * its items.
 */
package app.itemssearch

import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment

class ResourceCollector(private val fragment: ItemsSearchFragment) : suspend (Resource) -> Unit {
    override suspend fun invoke(resource: Resource) {
        (fragment.searchQueriesSection.value as SearchQueriesSection).setItems(resource.data)
    }
}
