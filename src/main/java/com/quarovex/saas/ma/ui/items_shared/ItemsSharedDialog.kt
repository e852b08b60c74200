/*
 * Shows a bottom sheet of checkable items for the token in the navigation arguments, with a
 * select-all header above them and a footer button that shares the checked ones. onViewCreated
 * passes the token to the SelectionViewModel. While the view is at least STARTED, it feeds each
 * emitted item list to the checkable adapter and recomputes the quantity and price totals. The
 * totals are also recomputed whenever the adapter fires its callback. The footer action runs
 * shareCheckedItems, which either warns that nothing is checked or shares the items and closes the
 * sheet.
 */
package com.quarovex.saas.ma.ui.items_shared

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import voicesearch.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.DialogItemsSharedBinding
import app.ui.SectionDividerDecoration
import app.delegate.viewBinding
import app.errors.isLowEndDevice
import app.flow3.formatPrice
import app.analytics4.report
import app.shared.items.CheckableItemsAdapter
import itemsshared.ItemsSharedArgs
import app.shared.items.SelectAllDelegate
import app.shared.items.SelectionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.items.FocusSection
import app.items.StateSection

class ItemsSharedDialog(
    val viewModelFactory: ViewModelProvider.Factory,
) : BaseBottomSheetFragment() {

    /**
     * Only the token is read from these arguments, in onViewCreated.
     */
    private val args: ItemsSharedArgs by navArgs()

    override fun getTitle(): String {
        return "Шэринг товаров"
    }

    val viewModel: SelectionViewModel by viewModels { viewModelFactory }

    val viewBinding by viewBinding(DialogItemsSharedBinding::bind)

    override fun getTheme(): Int = R.style.RoundedBottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_items_shared, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet lists the items of the link it was opened with.
        viewModel.token.value = args.token
        // Opens the sheet fully expanded instead of at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // With no item animator, list changes are drawn without animation on devices flagged as
        // low-end.
        if (requireContext().isLowEndDevice) {
            viewBinding.recyclerView.itemAnimator = null
        }

        // Row order is focus section, select-all header, items, footer; the lazy adapters are
        // created here on first access.
        viewBinding.recyclerView.adapter = ConcatAdapter(FocusSection(), headerAdapter, itemsAdapter, footerAdapter)
        val dividerLight = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light)
        val dividerDecoration = SectionDividerDecoration(
            dividerLight,
            (viewBinding.recyclerView.layoutManager as LinearLayoutManager).orientation,
            true,
            true,
        )
        // Only the items section is registered with the divider decoration, not the header or
        // footer.
        dividerDecoration.addSection(itemsAdapter)
        viewBinding.recyclerView.addItemDecoration(dividerDecoration)

        // Collection is cancelled when the view drops below STARTED and restarted on return, so a
        // stopped view gets no updates.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.items.collect {
                    itemsAdapter.submitCheckableItems(it)
                    // The footer's row carries the share: its action puts the checked items in the cart.
                    footerAdapter.showEmpty(null, null, getString(R.string.button_to_cart))

                    updateTotals()
                }
            }
        }
    }

    /**
     * The callback given here recomputes the totals each time the adapter invokes it.
     */
    val itemsAdapter: CheckableItemsAdapter by lazy {
        CheckableItemsAdapter { updateTotals() }
    }

    val headerAdapter: SelectAllDelegate by lazy {
        SelectAllDelegate()
    }

    private val footerAdapter: StateSection by lazy {
        // The click only launches a coroutine, because shareCheckedItems suspends while the share
        // runs.
        StateSection { viewLifecycleOwner.lifecycleScope.launch { shareCheckedItems() } }
    }

    /**
     * The analytics event is reported on every tap, before the checked items are looked at, so
     * taps with nothing checked are counted too.
     */
    suspend fun shareCheckedItems() {
        AnalyticsReporter.report(
            AnalyticsEvent("Добавление_товаров_в_корзину", bundleOf("Экран" to "Шэринг товаров"))
        )
        val items = itemsAdapter.getCheckedItems()
        if (items.isEmpty()) {
            MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_Megapteka_AlertDialog)
                .setMessage(R.string.label_shared_has_not_checked)
                .setPositiveButton(R.string.button_ok) { _, _ -> }
                .show()
        } else {
            // The share runs on the IO dispatcher and this coroutine waits for it, so the sheet is
            // popped only after it returns; an exception from share skips the pop.
            withContext(Dispatchers.IO) { viewModel.share(items) }
            findNavController().popBackStack()
        }
    }

    /**
     * Example: checked rows with price 100 × quantity 2 and price 50 × quantity 1 give quantity 3
     * and total 250. Unchecked rows are ignored, so with none checked both values are 0.
     */
    fun updateTotals() {
        val items = itemsAdapter.getItems()
            .filter { it.isChecked }
        val quantity = items.sumOf { it.quantity }
        // quantity is passed twice: once to pick the plural form and once as the format argument.
        viewBinding.quantityText.text = resources.getQuantityString(R.plurals.format_items_sum, quantity, quantity)
        viewBinding.totalText.text = items
            .sumOf { it.price * it.quantity }
            .let { formatPrice(it, requireContext()) }
    }
}
