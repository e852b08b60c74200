/*
 * Shows the shopper's reviews and ratings as one list made of a focus section, a state section for
 * the spinner, empty and error screens, and a paged adapter of rated items. Both sections come
 * from ReviewsStateSupplier, using selector 1 for the state section and 2 for the rated items, and
 * each is cast to its expected type. Once the view exists, collectors run while the view is at
 * least STARTED. They feed paging data from the shared view model into the rated adapter, turn its
 * load states into state-section screens, and turn item or action clicks into navigation to review
 * details or review editing.
 */
package app.myreviews

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import app.common.dp
import app.delegate.viewBinding
import app.errors.isLowEndDevice
import app.errors.toErrorContent
import app.items.FocusSection
import app.items.StateSection
import app.items.addSections
import app.nortenex.ReviewDetailsAction
import app.nortenex.ReviewEditAction
import app.nortenex.ReviewsViewModel
import app.ui.GridSpacingItemDecoration
import voicesearch.SpeechSearchFragment
import com.quarovex.core.ui.widget.OnScrollListener
import com.quarovex.data.valueobject.ItemForReview
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentMyReviewsBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Страница отзывов и оценок покупателя.
 */

class MyReviewsFragment(val viewModelFactory: ViewModelProvider.Factory) :
    SpeechSearchFragment(false) {

    /**
     * Set only when the parent fragment implements OnScrollListener and cleared again in onDetach,
     * so it is null when the fragment has any other host.
     */
    var scrollListener: OnScrollListener? = null
    /**
     * Scoped to the norteNex navigation graph, so every destination in that graph shares one
     * ReviewsViewModel.
     */
    val viewModel by navGraphViewModels<ReviewsViewModel>(R.id.norteNex) { viewModelFactory }

    private val viewBinding by viewBinding(FragmentMyReviewsBinding::bind)
    /**
     * Lazy, so the supplier first runs when onViewCreated reads it; the cast fails at that moment
     * if selector 1 returns something other than a StateSection.
     */
    val adapter by lazy { ReviewsStateSupplier(this, 1)() as StateSection }
    /**
     * Same pattern with selector 2, which must return a RatedItemsAdapter.
     */
    val ratedAdapter by lazy { ReviewsStateSupplier(this, 2)() as RatedItemsAdapter }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The is-check also rejects a null parent, so a top-level fragment leaves the listener
        // unset.
        if (parentFragment is OnScrollListener) {
            scrollListener = parentFragment as OnScrollListener
        }
    }

    override fun onDetach() {
        super.onDetach()
        scrollListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {
            // With no item animator, list changes on low-end devices apply without animation.
            if (requireContext().isLowEndDevice) recyclerView.itemAnimator = null

            // The order of the sections fixes their order on screen, so the spinner, empty or
            // error view sits after the focus section and above the rated items.
            recyclerView.adapter = ConcatAdapter().apply {
                addSections(
                    FocusSection(),
                    this@MyReviewsFragment.adapter,
                    ratedAdapter
                )
            }
            recyclerView.addItemDecoration(GridSpacingItemDecoration(16.dp, 16.dp, 1))
            recyclerView.addOnScrollListener(ScrollOffsetListener(this@MyReviewsFragment))
        }

        // repeatOnLifecycle cancels this block when the view drops below STARTED and runs it again
        // on return, so every launchIn below starts a fresh collector each time and none outlive
        // the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ratedAdapter.itemClickFlow.onEach {
                    findNavController().navigate(ReviewDetailsAction(it.id))
                }.launchIn(this)
                ratedAdapter.actionFlow.onEach {
                    // The edit screen gets an ItemForReview built from the clicked item's id,
                    // name, brand and image, plus its current rating, text and feedback id.
                    val itemForReview = ItemForReview(it.id, it.name, it.brandName, it.imageUrl)
                    findNavController().navigate(
                        ReviewEditAction(
                            itemForReview,
                            it.rating,
                            it.text,
                            it.feedbackId
                        )
                    )
                }.launchIn(this)

                // Создаём спиннер, пустой экран и экран ошибки
                ratedAdapter.differ.loadStateFlow.onEach {
                    // A finished refresh shows the empty screen only when pagination has ended and
                    // the adapter holds zero items. Example: end reached with 3 items takes the
                    // append branch, and append NotLoading hides the state section. End reached
                    // with 0 items shows the empty screen.
                    when (it.refresh) {
                        is LoadState.NotLoading -> if (!it.append.endOfPaginationReached || ratedAdapter.differ.itemCount != 0) {
                            when (it.append) {
                                is LoadState.Loading -> adapter.showLoading()
                                is LoadState.NotLoading -> adapter.hide()
                                is LoadState.Error -> adapter.showError((it.append as LoadState.Error).error.toErrorContent(requireContext()))
                            }
                        } else {
                            // The empty texts come from the view model's latest result metadata. A
                            // missing title falls back to a string resource, the message prefers
                            // formattedMessage over message, and with no button the empty action
                            // is null.
                            val meta = viewModel.result.value
                            val emptyInfo = meta?.itemsMeta?.emptyInfo
                            adapter.showEmpty(
                                emptyTitle = emptyInfo?.title ?: getString(R.string.title_empty_search),
                                emptyMessage = emptyInfo?.formattedMessage ?: emptyInfo?.message,
                                emptyAction = emptyInfo?.button?.text
                            )
                        }
                        is LoadState.Loading -> adapter.showLoading()
                        is LoadState.Error -> adapter.showError((it.refresh as LoadState.Error).error.toErrorContent(requireContext()))
                    }
                }.launchIn(this)

                viewModel.ratedItems.onEach {
                    ratedAdapter.submitPagingData(it)
                }.launchIn(this)
            }
        }
    }

    override fun onDestroyView() {
        // The sections live with the fragment, so the list lets go of them before its view goes.
        (viewBinding.recyclerView.adapter as? ConcatAdapter)?.let { concat ->
            concat.adapters.forEach { concat.removeAdapter(it) }
        }
        // super runs only after every section has been removed from the list.
        super.onDestroyView()
    }

    override val layoutId: Int
        get() = R.layout.fragment_my_reviews

    /**
     * A fixed literal rather than a string resource, so this name does not follow the device
     * locale.
     */
    override val primaryName: String
        get() = "Мои отзывы"
}
