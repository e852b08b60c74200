/*
 * Wires the dialog items screen while its view lifecycle is at least minActiveState. Search text
 * feeds the view model, the speech button asks for audio permission, and item and header clicks
 * navigate. Paging load states drive the footer, and paging data flows into the adapter.
 * repeatOnLifecycle cancels these collectors when the state drops below the minimum and restarts
 * them when it returns, so launch suspends until the view lifecycle is destroyed.
 */
package dialogitems

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import app.common.clicks
import app.errors.toErrorContent
import com.quarovex.saas.directions.ActionToChat
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.dialogs_items.DialogsItemsFragment
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import reactivecircus.flowbinding.android.widget.textChanges

class LifecycleLauncher(
    private val lifecycleFragment: DialogsItemsFragment,
    private val minActiveState: Lifecycle.State,
    private val fragment: DialogsItemsFragment,
) {
    suspend fun launch() {
        val viewLifecycleOwner = lifecycleFragment.viewLifecycleOwner
        // The lifecycle comes from lifecycleFragment, but every view and adapter below comes from
        // fragment.
        viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
            val searchView = fragment.viewBinding.editQuery
            // text changes of the search field, starting with its current text
            val textChanges = searchView.textChanges()
            // A value passes only after 300 ms without further typing. Equal consecutive texts are
            // dropped before the debounce starts.
            textChanges.map { it.toString() }.distinctUntilChanged()
                .debounce(300L)
                .onEach {
                    // The text is kept on the fragment as well. Setting it on the view model
                    // starts a new paging stream.
                    fragment.query = it
                    fragment.viewModel.query.value = it
                }
                .launchIn(this)

            fragment.viewBinding.searchSpeech.clicks()
                .onEach { fragment.requestAudioPermission() }
                .launchIn(this)

            fragment.itemsAdapter.clicks
                .onEach { fragment.findNavController().navigate(R.id.dialogDetails, bundleOf("item_id" to it.id)) }
                .launchIn(this)

            // The footer follows the refresh state first and looks at the append state only once
            // refresh has finished.
            fragment.itemsAdapter.differ.loadStateFlow
                .onEach { loadState ->
                    when (loadState.refresh) {
                        is LoadState.Loading -> {
                            fragment.footerAdapter.showLoading()
                        }
                        is LoadState.Error -> {
                            val error =
                                (loadState.refresh as LoadState.Error).error.toErrorContent(
                                    fragment.requireContext()
                                )
                            fragment.footerAdapter.showError(error)
                        }
                        is LoadState.NotLoading -> {
                            // A finished refresh with pagination at its end and zero items means
                            // the search found nothing. For example, a query with no matches shows
                            // the empty-search image rather than hiding the footer.
                            if (loadState.append.endOfPaginationReached &&
                                fragment.itemsAdapter.differ.itemCount == 0
                            ) {
                                fragment.footerAdapter.showEmptyWithImage(
                                    fragment.getString(R.string.title_empty_search),
                                    fragment.getString(R.string.label_empty_search),
                                    null,
                                    R.drawable.empty_search,
                                )
                            } else {
                                when (val state = loadState.append) {
                                    is LoadState.Error -> {
                                        fragment.footerAdapter.showError(
                                            state.error.toErrorContent(fragment.requireContext())
                                        )
                                    }
                                    is LoadState.Loading -> {
                                        fragment.footerAdapter.showLoading()
                                    }
                                    is LoadState.NotLoading -> {
                                        fragment.footerAdapter.hide()
                                    }
                                }
                            }
                        }
                    }
                }
                .launchIn(this)

            // The chat opens with the fragment's primaryName, and the other arguments are null.
            fragment.viewModel.manufacturerClicks
                .onEach { fragment.findNavController().navigate(ActionToChat(null, null, fragment.primaryName, null, null)) }
                .launchIn(this)

            // Each launchIn starts its own coroutine in this scope, so the order of these blocks
            // does not delay any collector.
            fragment.viewModel.pagingData
                .onEach { fragment.itemsAdapter.submitPagingData(it) }
                .launchIn(this)
        }
    }
}
