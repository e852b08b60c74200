package com.quarovex.saas.ma.ui.item_reviews

import adapters.LoadingAdapter
import adapters.SpacerAdapter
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
import base.BaseFragment
import com.quarovex.saas.directions.R
import databinding.FragmentReviewsBinding
import app.ui.SectionDividerDecoration
import kotlinx.coroutines.launch
import reviews.ItemReviewsFragmentArgs
import app.reviews.ItemReviewsViewModel
import reviews.ReviewedItemAdapter
import utils.areAnimationsDisabled
import viewbinding.viewBinding

/**
 * The view model factory arrives through the constructor, so the fragment must be created with it;
 * a no-argument instantiation has no factory to build the view model.
 */
class ItemReviewsFragment(private val viewModelFactory: ViewModelProvider.Factory) : BaseFragment(false) {

    private val viewModel: ItemReviewsViewModel by viewModels {
        viewModelFactory
    }

    private val viewBinding by viewBinding(FragmentReviewsBinding::bind)
    private val navArgs by navArgs<ItemReviewsFragmentArgs>()
    private val reviewsAdapter by lazy { LoadingAdapter() }
    private val headerAdapter by lazy { ReviewedItemAdapter() }

    override val primaryName: String
        get() = "Отзывы на товар"

    override val layoutId: Int
        get() = R.layout.fragment_reviews

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With system animations off, removing the animator makes list changes apply instantly.
        if (requireContext().areAnimationsDisabled()) viewBinding.recyclerView.itemAnimator = null
        // Positions follow this order: spacer first, then the product header, then the reviews.
        viewBinding.recyclerView.adapter = androidx.recyclerview.widget.ConcatAdapter(SpacerAdapter(), headerAdapter, reviewsAdapter)
        val dividerDecoration = SectionDividerDecoration(
            drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light),
            orientation = (viewBinding.recyclerView.layoutManager as LinearLayoutManager).orientation,
            startWithPadding = false,
            endWithPadding = true
        ).apply {
            // Only the header section gets dividers; startWithPadding is false here, unlike the
            // items screen.
            addSpannedSection(headerAdapter)
        }
        viewBinding.recyclerView.addItemDecoration(dividerDecoration)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts when it
            // returns, so adapters are never updated for a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    // Header and reviews are updated from the same emission, so they always show
                    // the same state.
                    headerAdapter.submitItem(it.product)
                    reviewsAdapter.submitList(it.reviews)
                }
            }
        }
    }
}
