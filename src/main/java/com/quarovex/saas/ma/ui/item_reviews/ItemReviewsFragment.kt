/*
 * Shows an item's reviews in one RecyclerView that chains a spacer, a header section and the
 * reviews section through a ConcatAdapter, with dividers drawn only around the header section. The
 * data is delivered by collectReviewFlowsSuspend, which receives this fragment and is restarted
 * each time the view reaches STARTED. Both sections are created lazily and first touched when the
 * adapter is set, so they exist before the collection starts.
 */
package com.quarovex.saas.ma.ui.item_reviews

import app.items.SpaceSection
import app.items.StateSection
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import voicesearch.SpeechSearchFragment
import com.quarovex.saas.directions.R
import databinding.FragmentReviewsBinding
import app.ui.SectionDividerDecoration
import kotlinx.coroutines.launch
import reviews.ItemReviewsFragmentArgs
import app.reviews.ItemReviewsViewModel
import app.reviews.ReviewsCallbackAction
import app.reviews.ReviewsSection
import app.reviews.collectReviewFlowsSuspend
import utils.areAnimationsDisabled
import app.delegate.viewBinding

class ItemReviewsFragment(val viewModelFactory: ViewModelProvider.Factory) : SpeechSearchFragment(false) {

    val viewModel: ItemReviewsViewModel by viewModels {
        viewModelFactory
    }

    private val viewBinding by viewBinding(FragmentReviewsBinding::bind)
    val navArgs by navArgs<ItemReviewsFragmentArgs>()
    /**
     * Each section is the result of invoking a ReviewsCallbackAction built with this fragment and
     * a number (1 here, 2 for the header). The cast throws ClassCastException if the result is not
     * that type, and lazy keeps one instance per fragment that both the list and the collector
     * see.
     */
    val reviewsAdapter by lazy { ReviewsCallbackAction(this, 1)() as StateSection }
    val headerAdapter by lazy { ReviewsCallbackAction(this, 2)() as ReviewsSection }

    override val primaryName: String
        get() = "Отзывы на товар"

    override val layoutId: Int
        get() = R.layout.fragment_reviews

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With system animations turned off, the item animator is removed so list changes show at
        // once.
        if (requireContext().areAnimationsDisabled()) viewBinding.recyclerView.itemAnimator = null
        viewBinding.recyclerView.adapter = androidx.recyclerview.widget.ConcatAdapter(SpaceSection(), headerAdapter, reviewsAdapter)
        // The orientation is read from the list's LinearLayoutManager, so the layout must use one
        // or this cast fails.
        val dividerDecoration = SectionDividerDecoration(
            ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light),
            (viewBinding.recyclerView.layoutManager as LinearLayoutManager).orientation,
            false,
            true
        ).apply {
            addSection(headerAdapter)
        }
        viewBinding.recyclerView.addItemDecoration(dividerDecoration)
        // Launching in the view lifecycle scope ends the work with the view, and repeatOnLifecycle
        // cancels the collection below STARTED and restarts it on return.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectReviewFlowsSuspend(this, this@ItemReviewsFragment)
            }
        }
    }
}
