/*
 * Shows the same sorting bottom sheet as the first dialog, built from the same layout, adapters
 * and divider setup. The difference is where the pieces come from. The header adapter is whatever
 * SwitchProvider(this, 23) returns. The initial selection is read from each option's checked flag
 * instead of a separate current-sorting argument. Result handling runs through a
 * ViewLifecycleCollector launched on the view lifecycle.
 */
package com.quarovex.saas.ma.ui.sorting_choose_v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DialogSortingsBinding
import app.delegate.viewBinding
import app.errors.isLowEndDevice
import app.items.TextHeaderSection
import app.items.SelectionAdapter.Companion.replaceAll as replace
import app.flow4.SwitchProvider
import app.ui.SectionDividerDecoration
import com.quarovex.saas.directions.R
import kotlinx.coroutines.launch
import mellebex.ViewLifecycleCollector
import mellebex.SortingDialogArgs
import mellebex.SortingsSection
import voicesearch.BaseBottomSheetFragment

class SortingDialog : BaseBottomSheetFragment() {

    /**
     * The result of invoking SwitchProvider(this, 23) is cast to TextHeaderSection. If it returns
     * another type, a ClassCastException is thrown on first access, which happens in
     * onViewCreated.
     */
    private val headerAdapter: TextHeaderSection by lazy { SwitchProvider(this, 23)() as TextHeaderSection }
    val sortingsAdapter by lazy { SortingsSection() }

    private val args by navArgs<SortingDialogArgs>()
    val viewBinding: DialogSortingsBinding by viewBinding(DialogSortingsBinding::bind)

    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialog
    }

    override fun getTitle(): String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        vg: ViewGroup?,
        state: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_sortings, vg, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Item animations are turned off on low-end devices to make list updates cheaper.
        if (requireContext().isLowEndDevice) {
            viewBinding.list.itemAnimator = null
        }

        viewBinding.list.adapter = ConcatAdapter(
            headerAdapter,
            sortingsAdapter
        )

        val dividerDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light)
        viewBinding.list.addItemDecoration(
            SectionDividerDecoration(
                dividerDrawable,
                (viewBinding.list.layoutManager as LinearLayoutManager).orientation,
                false,
                true
            ).apply {
                // Only the sorting adapter is registered as a section, so the header is not
                // treated as one.
                addSection(sortingsAdapter)
            }
        )

        // The selection is every option whose checked flag is true. For example,
        // [A(checked=false), B(checked=true)] preselects [B]. Several checked options give a
        // multi-item selection, and none checked gives an empty one.
        sortingsAdapter.replace(args.sortings.toList(), args.sortings.filter { it.checked })

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
        // The close button and a picked sorting (sent to the list as request_key_sorting_v2).
        viewLifecycleOwner.lifecycleScope.launch { ViewLifecycleCollector(this@SortingDialog, Lifecycle.State.STARTED, this@SortingDialog).collect() }
    }

}
