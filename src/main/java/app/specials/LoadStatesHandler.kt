/*
 * Maps the paging adapter's combined load states onto the specials screen's footer and
 * swipe-refresh indicator. The refresh state decides first: loading shows a spinner and an error
 * shows the error. A finished refresh either shows an empty placeholder or hands the footer to the
 * append state. Any finished or failed refresh stops the swipe-refresh spinner.
 */
package app.specials

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.errors.toErrorContent
import com.quarovex.data.api.base.Meta
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.specials.SpecialsFragment

class LoadStatesHandler(private val fragment: SpecialsFragment) {

    suspend operator fun invoke(loadStates: CombinedLoadStates) {
        when (val refreshLoadState = loadStates.refresh) {
            is LoadState.Loading -> {
                fragment.footerAdapter.showLoading()
            }

            is LoadState.NotLoading -> {
                // The empty placeholder appears only when paging reached its end and the differ
                // holds zero items; otherwise the append state drives the footer.
                if (loadStates.append.endOfPaginationReached && fragment.pagingAdapter.differ.itemCount == 0) {
                    // Server-supplied empty texts take priority, and each missing piece falls back
                    // to a local string. For example, a null title uses the favorites or search
                    // label.
                    val itemsMeta = (fragment.viewModel.highlights.value as Meta?)?.itemsMeta
                    val emptyInfo = itemsMeta?.emptyInfo

                    // Only an exact true favorite state picks the favorites wording; false or null
                    // picks the search wording.
                    if (fragment.viewModel.favoriteState.value == true) {
                        fragment.footerAdapter.showEmptyWithImage(
                            emptyInfo?.title ?: fragment.getString(R.string.label_empty_fav_specials),
                            emptyInfo?.formattedMessage ?: emptyInfo?.message
                            ?: fragment.getString(R.string.label_empty_fav_specials_body),
                            emptyInfo?.button?.text,
                            R.drawable.empty_favs
                        )
                    } else{
                        fragment.footerAdapter.showEmptyWithImage(
                            emptyInfo?.title ?: fragment.getString(R.string.title_empty_search),
                            emptyInfo?.formattedMessage ?: emptyInfo?.message
                            ?: fragment.getString(R.string.label_empty_search),
                            emptyInfo?.button?.text,
                            R.drawable.empty_search
                        )
                    }
                } else {
                    when (val appendLoadState = loadStates.append) {
                        is LoadState.Loading -> {
                            fragment.footerAdapter.showLoading()
                        }

                        is LoadState.NotLoading -> {
                            fragment.footerAdapter.hide()
                        }

                        is LoadState.Error -> {
                            fragment.footerAdapter.showError(appendLoadState.error.toErrorContent(fragment.requireContext()))
                        }
                    }
                }
                // Reset after every finished refresh, whether the list is empty or not.
                fragment.binding.swipeRefresh.isRefreshing = false
            }

            is LoadState.Error -> {
                fragment.footerAdapter.showError(refreshLoadState.error.toErrorContent(fragment.requireContext()))
                fragment.binding.swipeRefresh.isRefreshing = false
            }
        }
    }
}
