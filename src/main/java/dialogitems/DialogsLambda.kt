/*
 * One callable class serves several jobs for DialogsItemsFragment, and the action code fixed at
 * construction picks the job. Invoking it returns the view-model factory, a loading and error
 * state section, or a new items adapter, or else retries the adapter's load.
 */
package dialogitems

import app.items.StateSection
import app.items.StateTexts
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.dialogs_items.DialogsItemsFragment

/**
 * Lazy initializers and callbacks of [DialogsItemsFragment], selected by [action].
 */
class DialogsLambda(
    val fragment: DialogsItemsFragment,
    val action: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (action) {
            0 -> return fragment.viewModelFactory
            1 -> {
                val texts = StateTexts()
                texts.errorAction = fragment.getString(R.string.button_retry_again)
                texts.loadMessage = fragment.getString(R.string.loading_items)
                texts.showProgress = true
                val section = StateSection(texts)
                // Retry builds a fresh instance with action 3, which reaches the else branch at
                // click time and retries the items adapter.
                section.onActionClick = { DialogsLambda(fragment, 3)() }
                return section
            }
            2 -> {
                // Its clicks are collected by LifecycleLauncher, which opens the item's dialog.
                return DialogItemsAdapter()
            }
            else -> {
                // Any action other than 0, 1 or 2 lands here and returns Unit.
                fragment.itemsAdapter.retry()
                return Unit
            }
        }
    }
}
