/*
 * Builds, by index, a piece of the catalog screen: 0 is the fragment's factory made from the
 * parent fragment's arguments, 1 is the loading, empty and error state section, and 2 is the
 * groups section.
 */
package app.catalog

import app.groups.GroupsViewModel
import app.items.StateSection
import app.items.StateTexts
import com.quarovex.saas.directions.R

// The index selects which object this factory produces.
internal class CatalogLazyFactory(
    private val fragment: GroupsFragment,
    private val index: Int,
) : () -> Any? {
    /**
     * Any other index only assigns to the view model's state, so invoke returns Unit. The cast
     * requires the state value to be a Number.
     */
    override fun invoke(): Any? =
        when (index) {
            0 -> fragment.abstractFactory.createFactory(fragment, fragment.parentFragment?.arguments)
            1 -> StateSection(
                StateTexts().apply {
                    emptyMessage = fragment.getString(R.string.label_empty)
                    errorAction = fragment.getString(R.string.button_retry)
                    loadMessage = fragment.getString(R.string.loading_groups)
                    showProgress = true
                    fillHeight = true
                },
            ).apply {
                // Retry runs this class with index 3, which reaches the last branch and adds one
                // to the state value.
                onActionClick = { CatalogLazyFactory(fragment, 3).invoke() }
            }
            2 -> GroupsSection().apply {
                // While no group shows, the state section fills the screen.
                onShowChanged = { fragment.headerAdapter.setFillHeight(!it) }
            }
            else -> fragment.viewModel
                .state
                .let { it.value = (it.value as Number).toInt() + 1 }
        }
}
