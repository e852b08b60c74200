/*
 * Maps paging load states onto the home footer. While a refresh is loading or has failed, the
 * footer shows loading or that error. Once the refresh is done, the append state decides what the
 * footer shows. The Boolean in the pair asks for a scroll to the section, and that happens only
 * after a finished refresh.
 */
package app.home

import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.errors.toErrorContent
import com.quarovex.saas.ma.ui.home.HomeFragment

class LoadStateCollector(
    val fragment: HomeFragment
) : suspend (Pair<CombinedLoadStates, Boolean>) -> Unit {

    override suspend fun invoke(pair: Pair<CombinedLoadStates, Boolean>) {
        val (state, needScroll) = pair

        when (state.refresh) {
            is LoadState.NotLoading -> {

                // With the refresh done, the footer follows the append state: it is hidden when
                // idle, shows an error message built with the fragment's context, or shows
                // loading.
                when (state.append) {
                    is LoadState.NotLoading -> {
                        fragment.footerAdapter.hide()
                    }
                    is LoadState.Error -> {
                        fragment.footerAdapter.showError(
                            error = (state.append as LoadState.Error).error.toErrorContent(
                                context = fragment.requireContext()
                            )
                        )
                    }
                    LoadState.Loading -> {
                        fragment.footerAdapter.showLoading()
                    }
                }

                // Removes the scrollToTopItems entry from the current back stack entry's saved
                // state before scrolling; a null entry or handle skips the removal but still
                // scrolls.
                if (needScroll) {
                    fragment.findNavController().currentBackStackEntry
                        ?.savedStateHandle?.remove<Boolean>("scrollToTopItems")
                    fragment.scrollToSection()
                }
            }

            is LoadState.Error -> {

                // A failed refresh shows its error in the footer, and no scroll happens here even
                // when one was requested.
                fragment.footerAdapter.showError(
                    error = (state.refresh as LoadState.Error).error.toErrorContent(
                        context = fragment.requireContext()
                    )
                )
            }

            LoadState.Loading -> {
                fragment.footerAdapter.showLoading()
            }
        }
    }
}
