/*
 * Untitled bottom sheet with a rounded theme that shows text for the item held by the item details
 * view model, which is shared across the itemDetailsFragment graph. It inflates its own layout.
 * Once the view exists, it collects the item flow and passes each value to a new
 * PropertyTextBinder built on this fragment.
 */
package com.quarovex.saas.ma.ui.item_details.additional

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.delegate.viewBinding
import app.itemdetails.ItemDetailsViewModel
import app.itemdetails.lambdas.PropertyTextBinder
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import voicesearch.BaseBottomSheetFragment
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentPropertyBinding
import details.PropertyFragmentArgs
import kotlinx.coroutines.launch

class PropertyFragment(
    val viewModelFactory: ViewModelProvider.Factory,
) : BaseBottomSheetFragment() {

    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialog
    }

    /**
     * This is a Lazy, not a delegate. The view model is first created when the collector below
     * reads value, which happens after the view exists.
     */
    val viewModel = navGraphViewModels<ItemDetailsViewModel>(R.id.itemDetailsFragment) {
        viewModelFactory
    }
    val viewBinding by viewBinding(FragmentPropertyBinding::bind)
    val navArgs = navArgs<PropertyFragmentArgs>()

    /**
     * Returns null, so this sheet supplies no title string.
     */
    override fun getTitle(): String? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_property, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the view lifecycle scope, so collection ends when the view is destroyed even if the
        // fragment itself stays alive.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs only while the view is at least STARTED. It restarts and rebinds the text
                // after each return.
                viewModel.value.item.collect { PropertyTextBinder(this@PropertyFragment).bind(it) }
            }
        }
    }
}
