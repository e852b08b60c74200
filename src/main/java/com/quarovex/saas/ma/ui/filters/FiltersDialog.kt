/*
 * Bottom sheet that lists filter values. It has no view model of its own: it borrows an
 * ItemsViewModel by calling createAdapter() on the parent fragment's primary navigation fragment,
 * cast to BaseCartFragment. It opens fully expanded and hands collection to
 * FiltersDialogLifecycleCollector while STARTED. refresh gathers the codes of all checked values
 * in the list and pushes them to that view model.
 */
package com.quarovex.saas.ma.ui.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import app.cart.ItemsViewModel
import app.delegate.viewBinding
import app.filters.FilterValuesAdapter
import app.filters.FiltersDialogLifecycleCollector
import app.items.Refreshable
import com.quarovex.data.valueobject.FilterValue
import app.errors.isLowEndDevice
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.DialogFiltersBinding
import kotlinx.coroutines.launch
import voicesearch.BaseBottomSheetFragment

class FiltersDialog : BaseBottomSheetFragment(), Refreshable {

    /**
     * Resolved on first access, which needs an attached parent fragment whose primary navigation
     * fragment is a BaseCartFragment.
     */
    private val viewModelLazy = lazy {
        (requireParentFragment().childFragmentManager.primaryNavigationFragment as app.cart.BaseCartFragment).createAdapter()
    }

    /**
     * Every read returns the same lazily created instance.
     */
    val viewModel: ItemsViewModel get() = viewModelLazy.value

    val viewBinding by viewBinding(DialogFiltersBinding::bind)

    override fun getTitle(): String? = null

    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_filters, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No item animations on low-end devices
        if (requireContext().isLowEndDevice) viewBinding.recyclerView.itemAnimator = null
        // Opens fully expanded rather than at peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The collector is recreated on each STARTED entry and cancelled on STOP.
                FiltersDialogLifecycleCollector(this@FiltersDialog, Lifecycle.State.STARTED, this@FiltersDialog).collect()
            }
        }
    }

    override fun refresh() {
        // Null unless the adapter is a ConcatAdapter. With two FilterValuesAdapters checking A and
        // B, the codes come out as [A, B] in adapter order. Each checked item must be a
        // FilterValue for the cast to hold.
        val selectedFiltersList =
            (viewBinding.recyclerView.adapter as? ConcatAdapter)
                ?.adapters
                ?.filterIsInstance<FilterValuesAdapter>()
                ?.flatMap { it.getCheckedItems() }?.map { (it as FilterValue).code }

        // A null list is passed on as null, not as an empty list.
        viewModelLazy.value.updateAllFilters(selectedFiltersList?.let { ArrayList(it) })
    }

}
