/*
 * Maps paging load states onto the fragment's state section. The refresh state is checked first:
 * an error shows converted error content and loading shows the loading state. When refresh is
 * idle, a finished, empty result in results mode shows the empty screen; otherwise the append
 * state picks error, loading or hidden.
 */
package app.itemssearch

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.errors.toErrorContent
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment

internal class LoadStatesCollector(
    private val fragment: ItemsSearchFragment
) {
    suspend operator fun invoke(loadStates: CombinedLoadStates) {
        when (val refresh = loadStates.refresh) {
            is LoadState.Error -> {
                fragment.stateSection.showError(
                    refresh.error.toErrorContent(
                        fragment.requireContext()
                    )
                )
            }

            LoadState.Loading -> {
                fragment.stateSection.showLoading()
            }

            is LoadState.NotLoading -> {
                // Nothing was found: show the empty state, preferring texts sent by the server
                if (fragment.searchViewModel.isResultsMode.value && loadStates.append.endOfPaginationReached && fragment.favoriteSearchAdapter.pagingAdapter.itemCount == 0) {
                    // Texts sent by the server come from the items meta; when the meta or its
                    // empty info is missing, each text drops to the fallbacks below.
                    val meta = fragment.searchViewModel.itemsState.value?.itemsMeta
                    val emptyInfo = meta?.emptyInfo
                    val title = emptyInfo?.title ?: fragment.getString(R.string.title_empty_search)
                    // Order is formatted message, plain message, the view model's empty text, then
                    // the string resource; with no empty info and a null empty text, the resource
                    // label is shown.
                    val message = emptyInfo?.formattedMessage
                        ?: emptyInfo?.message
                        ?: fragment.searchViewModel.emptyTextState.value
                        ?: fragment.getString(R.string.label_empty_search)
                    // The button text has no fallback, so showEmpty may get null.
                    val buttonText = emptyInfo?.button?.text

                    fragment.stateSection.showEmpty(title, message, buttonText)
                } else {
                    when (loadStates.append) {
                        is LoadState.Error -> {
                            fragment.stateSection
                                .showError(
                                    (loadStates.append as LoadState.Error).error.toErrorContent(
                                        fragment.requireContext()
                                    )
                                )
                        }

                        is LoadState.Loading -> {
                            fragment.stateSection.showLoading()
                        }

                        is LoadState.NotLoading -> {
                            fragment.stateSection.hide()
                        }
                    }
                }

            }
        }
    }
}
