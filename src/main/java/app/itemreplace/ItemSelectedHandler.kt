/*
 * Handles the user's choice of a replacement item. It reports an analytics event, moves the
 * replaced item's cart quantity onto the chosen one in the background, restarts cart sync and
 * closes the dialog.
 */
package app.itemreplace

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.cart.toManufacturerMap
import app.dao.CartDao
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.ma.ui.item_replace.ItemReplaceDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemSelectedHandler(private val dialog: ItemReplaceDialog) {

    suspend operator fun invoke(selected: Item) {
        val analyticsBundle = bundleOf(
            "Экран" to dialog.getTitle(),
            "Новый товар" to selected.toManufacturerMap()
        )
        AnalyticsReporter.reportEvent(AnalyticsEvent("Замена_товара", analyticsBundle))

        val viewModel = dialog.viewModel
        // The database work runs on Dispatchers.IO in viewModelScope, so it is not tied to the
        // dialog, which is popped below without waiting for it.
        viewModel.viewModelScope.launch(viewModel.viewModelScope.coroutineContext + Dispatchers.IO) {
            val itemsRepository = viewModel.itemsRepository
            // Throws inside the coroutine if sourceId is still null.
            val sourceId = viewModel.sourceId.value!!
            val targetId = selected.id
            val itemsDao = itemsRepository.itemsDao as CartDao

            // The selected item takes over the quantity of the replaced one
            val replacingFrom = itemsDao.getQuantityByItemId(sourceId) ?: 0
            val replacingTo = itemsDao.getQuantityByItemId(targetId) ?: 0

            // Example: a source quantity of 3 and a chosen item quantity of 2 leave the source at
            // 0 and the chosen item at 5. A missing quantity counts as 0.
            itemsDao.updateCartItem(sourceId, 0, true)
            itemsDao.updateCartItem(targetId, replacingFrom + replacingTo, true)

            itemsRepository.restartSync(true, false, true)
        }

        dialog.findNavController().popBackStack()
    }
}
