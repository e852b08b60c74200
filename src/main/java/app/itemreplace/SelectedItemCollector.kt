/*
 * Forwards a tapped item to the view model's toggleItem, which is inherited from ItemsViewModel.
 */
package app.itemreplace

import com.quarovex.data.valueobject.Item
import com.quarovex.saas.ma.ui.item_replace.ItemReplaceDialog

class SelectedItemCollector(private val dialog: ItemReplaceDialog) {

    suspend operator fun invoke(selected: Item) {
        val viewModel = dialog.viewModel
        viewModel.toggleItem(selected)
    }
}
