/*
 * Forwards a loading flag to the fragment's wrapper section, whose value must be a
 * HorizontalWrapperSection or the cast throws; the second argument is always false.
 */
package app.itemssearch

import app.items.HorizontalWrapperSection
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment

internal class LoadingToggler(
    private val fragment: ItemsSearchFragment
) {
    suspend operator fun invoke(isLoading: Boolean) {
        (fragment.wrapperSection.value as HorizontalWrapperSection).setLoading(isLoading, false)
    }

}
