package app.itemdetails

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import app.flow.DialogClickListener
import app.errors.showErrorDialog

/**
 * Handles each state of a review submission on the item details screen: loading shows progress,
 * success resets the form, and error shows a dialog.
 */
class ReviewStatusCollector(private val fragment: ItemDetailsFragment) {
    suspend operator fun invoke(resource: Resource) = when (resource.status) {
        Resource.Status.loading -> fragment.progressView().show()
        Resource.Status.success -> {
            fragment.progressView().hide()
            // On success the form is emptied and the stored draft cleared, so the sent review does
            // not come back into the form.
            fragment.reviewFormSection().setItem(ReviewInfo(null, null, null, null))
            fragment.viewModel().reviewDraft.tryEmit(null)
            MaterialAlertDialogBuilder(
                fragment.requireContext(),
                R.style.ThemeOverlay_Megapteka_AlertDialog
            )
                .setTitle(R.string.label_thanks_for_item_review)
                .setMessage(R.string.label_review_will_be_moderate)
                .setPositiveButton(
                    R.string.button_close,
                    DialogClickListener(23)
                )
                .show()
        }
        // An error state that carries no error object shows no dialog.
        Resource.Status.error -> resource.error?.run {
            showErrorDialog(this, fragment.requireContext())
        }
    }
}
