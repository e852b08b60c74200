/*
 * Shows the dialog list in one RecyclerView, with a focus section first, the dialogs next and a
 * state footer last, all joined by a ConcatAdapter. While the view is at least STARTED, the
 * fragment collects two flows. Item clicks open the detail screen, and each emission of the view
 * model's dialogs state picks one footer mode and resubmits the list. The footer's retry callback
 * navigates to the items screen, and its action callback asks the view model to refresh.
 */
package com.quarovex.saas.ma.ui.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import app.databinding.FragmentDialogsBinding
import app.delegate.viewBinding
import app.errors.isLowEndDevice
import app.errors.toErrorContent
import app.items.FocusSection
import app.items.StateSection
import app.items.StateTexts
import com.quarovex.saas.directions.R
import ui.dialogs.DialogsAdapter
import ui.dialogs.DialogsViewModel
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

class DialogsFragment(
    private val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(false) {

    private val viewModel by viewModels<DialogsViewModel> { viewModelFactory }
    private val viewBinding: FragmentDialogsBinding by viewBinding(FragmentDialogsBinding::bind)

    private val footerAdapter by lazy { StateSection(StateTexts()) }
    private val dialogsAdapter by lazy { DialogsAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (requireContext().isLowEndDevice) {
            // A null item animator turns off add, remove and change animations on devices flagged
            // as low-end.
            viewBinding.recycler.itemAnimator = null
        }
        // With view types not isolated, the three adapters share view type ids and the view holder
        // pool. The adapter order fixes where each section sits: the footer always follows the
        // dialogs.
        viewBinding.recycler.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            FocusSection(), dialogsAdapter, footerAdapter
        )
        footerAdapter.onRetryClick = { findNavController().navigate(R.id.dialogsItems) }
        // tryEmit never suspends, so whether this click reaches refreshTrigger depends on that
        // flow's buffer.
        footerAdapter.onActionClick = { viewModel.refreshTrigger.tryEmit(Unit) }
        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled when the view drops below STARTED and runs again on the next
            // start, so both collectors subscribe again each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This runs in its own coroutine because collect suspends until cancelled, and the
                // dialogs collection below would otherwise never start. A click on an item with
                // itemId 7 opens dialogDetails with item_id = 7.
                launch { dialogsAdapter.clickEvents.collect { findNavController().navigate(R.id.dialogDetails, bundleOf("item_id" to it.itemId)) } }
                viewModel.dialogs.collect {
                    // The first matching branch wins, so a state that is loading and also has an
                    // error shows only the loading footer.
                    when {
                        it.isLoading -> footerAdapter.showLoading()
                        it.error != null -> footerAdapter.showError(it.error.toErrorContent(requireContext()))
                        // No dialogs yet: the state's button leads to the items to ask about.
                        it.data.isNullOrEmpty() -> footerAdapter.showEmpty(
                            getString(R.string.title_dialogs_empty), getString(R.string.label_dialogs_empty),
                            getString(R.string.button_ask_about_item),
                        )
                        else -> footerAdapter.hide()
                    }
                    // The list is submitted for every state, loading and error included, even when
                    // data is null.
                    dialogsAdapter.submitItems(it.data, null)
                }
            }
        }
    }

    override val primaryName: String
        get() = "Чат с производителями"

    override val layoutId: Int
        get() = R.layout.fragment_dialogs
}
