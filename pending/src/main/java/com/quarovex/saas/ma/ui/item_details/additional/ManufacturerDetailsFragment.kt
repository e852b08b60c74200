package com.quarovex.saas.ma.ui.item_details.additional

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import voicesearch.SpeechSearchFragment
import camera.isLowEndDevice
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentItemManufacturerDetailsBinding
import app.itemdetails.lambdas.ManufacturerDetailsFragmentArgs
import itemdetails.ItemDetailsViewModel
import app.items.HorizontalWrapperSection
import items.featureItemsAdapter
import items.textSimple
import kotlinx.coroutines.launch
import viewbinding.viewBinding

class ManufacturerDetailsFragment(
    private val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(shouldNavigateToSearch = false) {

    /**
     * Shared with the other screens scoped to the item details graph.
     */
    private val viewModel: ItemDetailsViewModel by navGraphViewModels(R.id.itemDetailsFragment) {
        viewModelFactory
    }

    override fun getTitle() = "Информация от производителя"

    override fun getLayoutId(): Int = R.layout.fragment_item_manufacturer_details
    private val viewBinding by viewBinding(FragmentItemManufacturerDetailsBinding::bind)
    private val navArgs by navArgs<ManufacturerDetailsFragmentArgs>()

    /**
     * Lazy adapters belong to the fragment, not the view, so they are reused when the view is
     * recreated.
     */
    private val firstAdapter by lazy {
        HorizontalWrapperSection(itemDetailsFragment = this)
    }
    private val secondAdapter by lazy {
        featureItemsAdapter()
    }
    private val thirdAdapter by lazy {
        textSimple()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On low-end devices, list change animations are turned off.
        if (requireContext().isLowEndDevice) {
            viewBinding.secondRecyclerView.itemAnimator = null
        }
        // The order of the adapters here is the display order: images first, then descriptions.
        viewBinding.secondRecyclerView.adapter = ConcatAdapter(firstAdapter, thirdAdapter)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops below STARTED. Each time the view returns to STARTED,
                // manufacturerInfo is called again and the lists are resubmitted.
                viewModel.manufacturerInfo(navArgs.itemId).collect { info ->
                    firstAdapter.submitList(info.images)
                    secondAdapter.submitList(info.features)
                    thirdAdapter.submitList(info.descriptions)
                }
            }
        }
    }
}
