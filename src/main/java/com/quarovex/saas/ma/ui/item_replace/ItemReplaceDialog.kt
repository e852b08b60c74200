/*
 * Shows a paged list of replacement items in a bottom sheet. The source item id and target store
 * id from the navigation args are pushed into the view model. While the view is at least STARTED,
 * each PagingData it emits goes to the items section's adapter. A ConcatAdapter stacks a header, a
 * load-state section and the items. The state section mirrors the paging adapter's load state and
 * sends retries back to it. Favourite and replace clicks are throttled: favourites go to the view
 * model's toggleItem, and replace clicks go to an ItemSelectedHandler.
 */
package com.quarovex.saas.ma.ui.item_replace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.items.StateSection
import app.items.StateTexts
import app.items.DiffItem
import app.items.setLoadState
import androidx.paging.PagingData
import app.items.TextHeaderSection
import app.items.addSections
import app.delegate.viewBinding
import app.itemreplace.ItemReplaceDialogArgs
import app.itemreplace.ItemReplaceViewModel
import app.itemreplace.ItemSelectedHandler
import app.itemreplace.ReplaceItemsSection
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.DialogItemModalBinding
import app.common.FlowConverters
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.errors.isLowEndDevice
import app.ui.SectionDividerDecoration
import voicesearch.BaseBottomSheetFragment

class ItemReplaceDialog(private val viewModelFactory: ViewModelProvider.Factory) :
    BaseBottomSheetFragment() {

    val viewModel: ItemReplaceViewModel by viewModels { viewModelFactory }

    val viewBinding: DialogItemModalBinding by viewBinding { DialogItemModalBinding.bind(it) }

    val args: ItemReplaceDialogArgs by navArgs()

    /**
     * The sections are lazy members of the fragment, not of the view, so the same adapters are
     * reattached whenever the view is rebuilt.
     */
    private val headerSection: TextHeaderSection by lazy { TextHeaderSection() }

    /**
     * Retry reaches the items' own paging adapter, so a failed load is repeated by the same pager
     * that failed.
     */
    val stateSection: StateSection by lazy { StateSection(StateTexts()).apply { onRetryClick = { itemsSection.pagingAdapter.retry() } } }

    val itemsSection: ReplaceItemsSection by lazy { ReplaceItemsSection() }

    /**
     * A fixed title string for the bottom sheet.
     */
    override fun getTitle(): String =
        "\u0417\u0430\u043c\u0435\u043d\u0430 \u0442\u043e\u0432\u0430\u0440\u0430 \u043d\u0430 \u0432\u044b\u0431\u043e\u0440\u0435 \u0430\u043f\u0442\u0435\u043a\u0438"

    /**
     * Yields one entry whose value is a nested map of "Id" to the source item id from the args.
     */
    suspend fun analyticsParams(): Map<String, Any> =
        mapOf("\u0418\u0441\u0445\u043e\u0434\u043d\u044b\u0439 \u0442\u043e\u0432\u0430\u0440" to mapOf("Id" to args.itemId))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the layout itself; the viewBinding delegate later binds this returned root.
        return inflater.inflate(R.layout.dialog_item_modal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both click streams pass through FlowConverters.throttle with 500L before acting. They
        // are collected in the view lifecycle scope, so they stop when the view is destroyed.
        FlowConverters.throttle(itemsSection.favoriteClicks, 500L)
            .onEach { viewModel.toggleItem(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // A new ItemSelectedHandler is built for each accepted click and invoked with the clicked
        // item.
        FlowConverters.throttle(itemsSection.replaceClicks, 500L)
            .onEach { ItemSelectedHandler(this@ItemReplaceDialog)(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Every load-state change of the paging adapter is copied into stateSection, the row that
        // sits between the header and the items.
        itemsSection.pagingAdapter.loadStateFlow
            .onEach { stateSection.setLoadState(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // On low-end devices the item animator is removed, so list changes apply without
        // animation.
        if (requireContext().isLowEndDevice) {
            viewBinding.list.itemAnimator = null
        }
        // The order given to addSections is the on-screen order: header, then load state, then
        // items.
        viewBinding.list.adapter = ConcatAdapter().apply {
            addSections(headerSection, stateSection, itemsSection)
        }
        // Dividers are drawn only for the items section, without headers or after the last row.
        // The cast requires the list's layout manager to be a LinearLayoutManager, otherwise it
        // throws.
        viewBinding.list.addItemDecoration(
            SectionDividerDecoration(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.divider_light
                ), (viewBinding.list.layoutManager as LinearLayoutManager).orientation,
                drawHeaders = false,
                drawLastItem = false
            ).apply {
                addSection(itemsSection)
            })
        val state = Lifecycle.State.STARTED
        // The list's pager waits for both ids: the order's item and the store it was tapped in.
        viewModel.sourceId.value = args.itemId
        viewModel.targetId.value = args.storeId
        // collectLatest cancels a pending submitData when a newer PagingData arrives. The cast to
        // PagingData<DiffItem> is unchecked at runtime.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(state) {
                viewModel.items.collectLatest { itemsSection.pagingAdapter.submitData(it as PagingData<DiffItem>) }
            }
        }
    }

}
