/*
 * Packs the dialog's two checkbox states and comment text into a Triple and publishes it through
 * the view model's errorReportState.
 */
package app.itemdetails.lambdas

import com.quarovex.saas.ma.ui.item_details.additional.ItemErrorDialog

class ItemErrorSendLambda(private val dialog: ItemErrorDialog) {

    suspend operator fun invoke() {
        dialog.viewModel.errorReportState.value =
            Triple(
                dialog.viewBinding.descrError.isChecked,
                dialog.viewBinding.imageError.isChecked,
                dialog.viewBinding.comment.text.toString(),
            )
    }
}
