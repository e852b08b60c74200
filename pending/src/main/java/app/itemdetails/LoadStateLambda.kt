/*
 * Turns the paging library's combined load states into what the item details fragment shows. A
 * refresh that is loading or has failed drives the state section directly. A finished refresh
 * either shows an empty-result block, hides the section and state view, or lets the append state
 * decide. It reads the fragment's adapters and view model, so it must only run while those exist.
 */
package app.itemdetails

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

import errors.toErrorContent

import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class LoadStateLambda(
    private val fragment: ItemDetailsFragment,
) : suspend (CombinedLoadStates) -> Unit {

    override suspend fun invoke(loadStates: CombinedLoadStates) {
        when (val refresh = loadStates.refresh) {
            is LoadState.Loading -> {
                fragment.stateSection.showLoading()
            }

            is LoadState.NotLoading -> {
                // Both conditions are needed: zero items while more pages may still arrive goes to
                // the normal branch instead of the empty view.
                if (loadStates.append.endOfPaginationReached && fragment.adapter.pagingAdapter.itemCount == 0) {
                    // The empty block appears only when the view model's items meta supplies empty
                    // info, and the formatted message is preferred over the plain one.
                    val emptyInfo = fragment.viewModel.itemsState.value?.itemsMeta?.emptyInfo
                    if (emptyInfo != null) {
                        fragment.stateSection.showEmptyWithImage(
                            title = emptyInfo.title,
                            description = emptyInfo.formattedMessage ?: emptyInfo.message,
                            buttonText = emptyInfo.button?.text,
                            drawable = R.drawable.empty_search
                        )
                        fragment.sectionAdapter.setShown(true, false)
                    } else {
                        // Without empty info both the section and the state view are hidden, so
                        // nothing is drawn for an empty result.
                        fragment.sectionAdapter.setShown(false, false)
                        fragment.stateSection.hide()
                    }
                } else {
                    fragment.sectionAdapter.setShown(true, false)
                    // Here the state section follows the append state, so a failed next-page load
                    // shows an error while the section stays shown.
                    when (loadStates.append) {
                        is LoadState.Loading -> fragment.stateSection.showLoading()
                        is LoadState.NotLoading -> fragment.stateSection.hide()
                        is LoadState.Error -> fragment.stateSection.showError(
                            error = (loadStates.append as LoadState.Error).error.toErrorContent(
                                fragment.requireContext()
                            )
                        )
                    }
                }
            }

            is LoadState.Error -> {
                val error = refresh.error
                fragment.stateSection.showError(
                    error = error.toErrorContent(
                        fragment.requireContext()
                    )
                )
            }
        }
    }
}
