/*
 * Reflects a review submission's status on the item details screen. Loading calls the state
 * section's showLoading, success hides that section, clears the review form and selected media and
 * thanks the user in a dialog, and an error shows an error dialog.
 */
package app.itemdetails

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import app.flow.DialogClickListener
import app.errors.showErrorDialog

class ReviewStatusCollector(private val fragment: ItemDetailsFragment) {
    suspend operator fun invoke(resource: Resource<*>) = when (resource.status) {
        Resource.Status.LOADING -> fragment.stateSection.showLoading()
        Resource.Status.SUCCESS -> {
            fragment.stateSection.hide()
            // Resetting the review info to all nulls and the selected media to null empties the
            // form for the next review.
            fragment.reviewSectionItem.reviewInfo(ReviewInfo(null, null, null, null))
            fragment.reviewViewModel.selectedMedia.value = null
            MaterialAlertDialogBuilder(
                fragment.requireContext(),
                R.style.ThemeOverlay_Megapteka_AlertDialog
            )
                .setTitle(R.string.label_thanks_for_item_review)
                .setMessage(R.string.label_thanks_for_item_review_body)
                .setPositiveButton(
                    R.string.button_close,
                    DialogClickListener(23)
                )
                .show()
        }
        // An ERROR resource without an error object shows nothing.
        Resource.Status.ERROR -> resource.error?.run {
            showErrorDialog(fragment.requireContext())
        }
    }
}
