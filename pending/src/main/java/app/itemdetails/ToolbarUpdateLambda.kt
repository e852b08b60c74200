/*
 * Hides the keyboard, then emits a ShareItemData event on the view model's cart events, built from
 * the fragment's review arguments with a missing rating defaulted to 0 and missing name or text to
 * empty strings. The Boolean argument is ignored, and an unloaded item throws first.
 */
package app.itemdetails

import app.common.ActivityHelper

import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class ToolbarUpdateLambda(
    private val fragment: ItemDetailsFragment,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(value: Boolean) {
        ActivityHelper.hideKeyboard(fragment.requireActivity())
        val review = fragment.args.review
        val viewModel = fragment.viewModel
        viewModel.cartEvents.tryEmit(
            ShareItemData(
                rating = review.rating ?: 0,
                itemId = viewModel.itemsFlow.value.data?.id ?: throw IllegalArgumentException(),
                sessionId = viewModel.sessionId,
                name = review.name ?: "",
                text = review.text ?: ""
            )
        )
    }
}
