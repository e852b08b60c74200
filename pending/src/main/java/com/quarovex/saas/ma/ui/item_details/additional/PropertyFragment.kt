package com.quarovex.saas.ma.ui.item_details.additional

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import voicesearch.BaseBottomSheetFragment
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentPropertyBinding
import details.PropertyFragmentArgs
import itemdetails.ItemDetailsViewModel
import kotlinx.coroutines.launch
import viewbinding.viewBinding

class PropertyFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
) : BaseBottomSheetFragment() {

    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialog
    }

    /**
     * Shared with the other screens scoped to the item details graph.
     */
    private val viewModel: ItemDetailsViewModel by navGraphViewModels(R.id.itemDetailsFragment) {
        viewModelFactory
    }
    private val viewBinding by viewBinding(FragmentPropertyBinding::bind)
    private val navArgs by navArgs<PropertyFragmentArgs>()

    /**
     * A null title means no title is given to the base sheet.
     */
    override fun getTitle(): String? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here, because the dialog container adds the view itself.
        return inflater.inflate(R.layout.fragment_property, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs only while the view is at least STARTED. It restarts and rebinds both texts
                // after each return.
                viewModel.property(navArgs.propertyId).collect { property ->
                    viewBinding.title.text = property.name
                    viewBinding.value.text = property.value
                }
            }
        }
    }
}
