/*
 * Switches the screen between suggest mode and results: true shows the suggestion, header and
 * suggests sections and hides the brief and items sections, and false does the reverse.
 */
package app.itemssearch

import app.items.TextHeaderSection
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment

class LoadingStateApplier(private val fragment: ItemsSearchFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(enabled: Boolean) {
        fragment.suggestionsSection().setVisible(enabled, false)
        (fragment.headerSection.value as TextHeaderSection).setVisible(enabled, false)
        (fragment.suggestsAdapter.value as SuggestsAdapter).setVisible(enabled, false)
        (fragment.briefSection.value as BriefSectionAdapter).setVisible(!enabled, false)
        fragment.itemsSection().setVisible(!enabled, false)
    }
}
