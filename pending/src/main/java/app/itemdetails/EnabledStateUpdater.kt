/*
 * Shows or hides each section of the item details screen based on a loading status. A status of 0
 * shows the content sections and hides the error stub and load-state sections, and any other
 * status does the reverse. The chat section and the reviews section also depend on the current
 * item and reviews values in the view model.
 */
package app.itemdetails

import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class EnabledStateUpdater(private val fragment: ItemDetailsFragment) {

    fun update(loadingState: Int) {
        // Only exactly 0 counts as loaded, so any other value, such as 1 or -1, is treated as not
        // loaded.
        val enable = loadingState == 0
        with(fragment) {
            // A null item or missing data gives false, so chat stays hidden until item data with
            // the manufacturer chat flag is present.
            val hasLinkedChat = if (enable) viewModel.item.value.data?.hasManufacturerChat == true else false
            chatSection.setVisible(hasLinkedChat, false)
            descriptionAdapter.setVisible(enable, false)
            horizontalLinearSection.setVisible(enable, false)
            categoriesAdapter.setVisible(enable, false)
            spacesSection.setVisible(enable, false)
            cityChooseViewModelStore.setVisible(enable, false)
            descriptionActionsSection.setVisible(enable, false)
            actionsAdapter.setVisible(enable, false)
            propertiesAdapter.setVisible(enable, false)
            samplesAdapter.setVisible(enable, false)
            richPropertySectionAdapter.setVisible(enable, false)
            propertySectionAdapter.setVisible(enable, false)
            saleSection.setVisible(enable, false)
            actionsSection.setVisible(enable, false)
            // compareValues ranks null below any number, so a null reviews list hides this
            // section. With 5 reviews the result is 0 and it stays hidden, and with 6 it shows.
            reviewsAdapter.setVisible(enable && compareValues(viewModel.reviews.value.data?.size, 5) > 0, false)
            showWriteReviewButton.setVisible(enable, false)
            errorStubSection.setVisible(!enable, false)
            loadStateAdapter.setVisible(!enable, false)
        }
    }
}
