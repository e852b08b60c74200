/*
 * Maps a pair of current and previous paging load states onto the fragment's refresh spinner,
 * state section and adapter visibility. Only the current refresh state picks the branch: loading,
 * error, or a finished load that chooses between the empty screen and the list.
 */
package app.flow

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.errors.toErrorContent
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment
import kotlinx.coroutines.flow.FlowCollector

class LoadStatesCollector(private val fragment: ItemsFavsFragment) : FlowCollector<Pair<CombinedLoadStates, CombinedLoadStates>> {
    override suspend fun emit(value: Pair<CombinedLoadStates, CombinedLoadStates>) {
        val (loadStates, prevLoadStates) = value
        val emptyView = fragment.emptyAdapter
        
        when (loadStates.refresh) {
            is LoadState.Loading -> {
                fragment.stateSection.showLoading()
            }

            is LoadState.NotLoading -> {
                fragment.viewBinding.swipeRefresh.isRefreshing = false

                val isMetaCollectionEmpty = fragment.createAdapter().queryState.value.isNullOrEmpty()

                // The empty screen is considered only when paging reached its end and favsAdapter
                // holds no items; otherwise the list is shown and the state section hidden.
                if (loadStates.append.endOfPaginationReached && fragment.favsAdapter.differ.itemCount == 0) {
                    emptyView.setShown(false, false)
                    // The section is simply hidden when queryState is null or empty and the
                    // previous refresh was still running, had more pages, or reviewAdapter had
                    // items. For example, a previous NotLoading with its end reached and zero
                    // review items falls through to the empty screen.
                    if (isMetaCollectionEmpty &&
                        (prevLoadStates.refresh !is LoadState.NotLoading ||
                            !prevLoadStates.append.endOfPaginationReached ||
                            fragment.reviewAdapter.differ.itemCount != 0)
                    ) {
                        fragment.stateSection.hide()
                    } else {
                        val meta = fragment.createAdapter().metaState.value
                        val itemsMeta = meta?.itemsMeta
                        val info = itemsMeta?.emptyInfo
                        // Empty info from the meta state wins over string resources. The message
                        // prefers formattedMessage, then message, then the default body.
                        fragment.stateSection.showEmptyWithImage(
                            info?.title ?: fragment.getString(R.string.label_empty_fav_subtitle),
                            info?.formattedMessage ?: info?.message
                                ?: fragment.getString(R.string.label_empty_fav_body),
                            info?.button?.text,
                            if (!isMetaCollectionEmpty) {
                                R.drawable.empty_search
                            } else {
                                R.drawable.empty_favs
                            }
                        )
                    }
                } else {
                    emptyView.setShown(true, false)
                    fragment.stateSection.hide()
                }

                // reviewAdapter is shown only while queryState is null or empty.
                fragment.reviewAdapter.setShown(isMetaCollectionEmpty, false)
            }

            is LoadState.Error -> {
                fragment.viewBinding.swipeRefresh.isRefreshing = false
                fragment.stateSection
                    .showError((loadStates.refresh as LoadState.Error).error.toErrorContent(fragment.requireContext()))
            }
        }
    }
}
