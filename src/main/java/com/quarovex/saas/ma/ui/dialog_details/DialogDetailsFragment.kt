/*
 * Shows one dialog's messages in a list that joins the paged messages, a state section and a focus
 * section. While the view is started it hands the dialog state, the details resource and each new
 * page set to helpers built around this fragment, then selects the dialog from the navigation
 * argument. Non-blank text from the input is sent as a message event for that dialog.
 */
package com.quarovex.saas.ma.ui.dialog_details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import app.delegate.viewBinding
import app.dialog.DialogDetailsFragmentArgs
import app.dialog.DialogDetailsViewModel
import app.dialog.DialogDetailsRenderer
import app.dialog.MessageRequest
import app.dialog.MessagesAdapter
import app.dialog.PagingDataCollector
import app.dialog.ResourceStatusHandler
import app.errors.isLowEndDevice
import app.items.FocusSection
import app.items.SectionHeaderDecoration
import app.items.StateSection
import app.items.StateTexts
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentDialogDetailsBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

internal class DialogDetailsFragment @Inject constructor(
    private val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(false) {

    val viewModel by viewModels<DialogDetailsViewModel> { viewModelFactory }
    val viewBinding by viewBinding(FragmentDialogDetailsBinding::bind)
    private val navArgs: DialogDetailsFragmentArgs by navArgs()
    val headerAdapter by lazy { StateSection(StateTexts()) }
    val primaryAdapter by lazy { MessagesAdapter() }

    private var stateIndex = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Item animations are switched off on low-end devices.
        if (requireContext().isLowEndDevice) {
            viewBinding.recyclerView.itemAnimator = null
        }
        // With view types not isolated, the three adapters share one view type space; messages
        // come first, then the state and focus sections.
        viewBinding.recyclerView.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false)
                .build(),
            primaryAdapter,
            headerAdapter,
            FocusSection()
        )
        viewBinding.recyclerView.addItemDecoration(SectionHeaderDecoration(primaryAdapter))
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.dialogState.collect { DialogDetailsRenderer(this@DialogDetailsFragment)(it) } }
                launch { viewModel.detailsState.collect { ResourceStatusHandler(this@DialogDetailsFragment)(it as Resource<*>) } }
                // collectLatest drops work on an older page set when a newer one arrives; being
                // last and not launched, it keeps this block suspended while started.
                viewModel.pagedMessages.collectLatest { PagingDataCollector(this@DialogDetailsFragment)(it) }
            }
        }
        // Set right after the collectors are launched; they only begin collecting once the view
        // reaches STARTED.
        viewModel.selectedDialog.value = navArgs.itemId
        viewBinding.send.setOnClickListener {
            val text = viewBinding.editText.text?.toString().orEmpty()
            // Blank or whitespace-only text is not sent; tryEmit does not suspend.
            if (text.isNotBlank()) viewModel.messageEvents.tryEmit(MessageRequest(navArgs.itemId, text))
        }
    }

    override val primaryName: String
        get() = "Диалог с производителем"

    override val layoutId: Int
        get() = R.layout.fragment_dialog_details
}
