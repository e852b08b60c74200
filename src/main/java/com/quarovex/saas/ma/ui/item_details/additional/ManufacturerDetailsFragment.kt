/*
 * Screen that lists details in a single RecyclerView, with data from the item details view model
 * shared across the itemDetailsFragment graph. Three lazily built adapters are joined: a
 * horizontal section that wraps the image adapter, followed by the title and text adapter. After
 * the view is created, the joined adapter is attached and a collector lambda runs each time the
 * view lifecycle reaches STARTED. It stops again when the lifecycle drops below STARTED.
 */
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
import app.common.dp
import app.delegate.viewBinding
import app.errors.isLowEndDevice
import app.itemdetails.ItemDetailsViewModel
import app.itemdetails.lambdas.ImageDelegate
import app.itemdetails.lambdas.ManufacturerFlowCollectLambda
import app.itemdetails.lambdas.TitleTextDelegate
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentItemManufacturerDetailsBinding
import app.itemdetails.lambdas.ManufacturerDetailsFragmentArgs
import app.items.HorizontalWrapperSection
import kotlinx.coroutines.launch

class ManufacturerDetailsFragment(
    private val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(false) {

    /**
     * This is held as a Lazy rather than delegated with by, so callers reach the view model
     * through value. The view model is created on first access, not here.
     */
    val viewModel = navGraphViewModels<ItemDetailsViewModel>(R.id.itemDetailsFragment) {
        viewModelFactory
    }

    override val primaryName = "Информация от производителя"

    override val layoutId: Int = R.layout.fragment_item_manufacturer_details
    private val viewBinding by viewBinding(FragmentItemManufacturerDetailsBinding::bind)
    val navArgs = navArgs<ManufacturerDetailsFragmentArgs>()

    /**
     * Building this forces secondAdapter, so the image adapter inside the horizontal section is
     * the same instance that secondAdapter exposes.
     */
    private val firstAdapter by lazy {
        HorizontalWrapperSection(null, false, true, 8.dp, 16.dp, 16.dp, secondAdapter.value)
    }
    val secondAdapter = lazy {
        ImageDelegate()
    }
    val thirdAdapter = lazy {
        TitleTextDelegate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removing the item animator skips change animations on weak devices.
        if (requireContext().isLowEndDevice) {
            viewBinding.secondRecyclerView.itemAnimator = null
        }
        // ConcatAdapter shows firstAdapter's rows before thirdAdapter's. The adapters belong to
        // the fragment instance, so a recreated view reuses the same ones.
        viewBinding.secondRecyclerView.adapter = ConcatAdapter(firstAdapter, thirdAdapter.value)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The lambda receives the repeatOnLifecycle scope. Anything it launches there is
                // cancelled below STARTED and starts again when the view returns.
                ManufacturerFlowCollectLambda(this@ManufacturerDetailsFragment)(this)
            }
        }
    }
}
