/*
 * Produces one of several values for the item-replace dialog, chosen by kind: 0 gives the view
 * model factory, 1 a header section, 2 a loading and error state section, and any other kind
 * writes to sourceId. Every result is typed Any, so callers cast it.
 */
package app.itemreplace

import app.items.StateSection
import app.items.StateTexts
import app.items.TextHeaderSection
import app.ui.Padding
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_replace.ItemReplaceDialog

class ItemReplaceLambda(
    private val dialog: ItemReplaceDialog,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        0 -> dialog.viewModelFactory

        1 -> TextHeaderSection(dialog.getString(R.string.label_item_replace)).apply {
            textSize = 13
            padding = Padding(16, 16, 16, 0)
        }

        2 -> StateSection(
            StateTexts().apply {
                showProgress = true
                loadMessage = dialog.getString(R.string.loading_items)
                errorAction = dialog.getString(R.string.button_retry_again)
                fillHeight = false
            }
        ).also { section ->
            section.onActionClick = ItemReplaceLambda(dialog, 3)
        }

        else -> dialog.viewModel.sourceId.let { it.value = it.value }
    }
}
