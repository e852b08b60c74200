/*
 * Lets the user search for items to start a chat about, by typing or by voice through
 * SpeechSearchFragment. The query string survives recreation through the saved-state bundle, and a
 * non-empty value is written back into the edit field when the view is built. The list joins a
 * focus section, the items adapter and a footer, and a divider decoration covers only the items
 * section. Collecting the view model's data is handed to a LifecycleLauncher started in the view's
 * lifecycle scope. setListening swaps the animated microphone icon, and onSpeechResult writes
 * recognised text into the query field.
 */
package com.quarovex.saas.ma.ui.dialogs_items

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.common.clearActionBarMenuItem
import app.databinding.FragmentItemsDialogBinding
import app.delegate.viewBinding
import app.errors.hasRecognitionService
import app.errors.isLowEndDevice
import app.items.FocusSection
import app.items.StateSection
import app.ui.SectionDividerDecoration
import app.ui.setClickableSpanText
import com.quarovex.saas.directions.R
import dialogitems.DialogItemsAdapter
import dialogitems.DialogsLambda
import dialogitems.LifecycleLauncher
import dialogitems.DialogsSearchViewModel
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

class DialogsItemsFragment(
    val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(true) {

    val viewModel by viewModels<DialogsSearchViewModel> { viewModelFactory }
    val viewBinding: FragmentItemsDialogBinding by viewBinding(FragmentItemsDialogBinding::bind)

    /**
     * Holds the text restored from STATE_QUERY, and stays null on first creation when there is no
     * saved state.
     */
    var query: String? = null
    /**
     * Both adapters are built once per fragment instance, on first use. Each cast throws if
     * DialogsLambda returns another type.
     */
    val footerAdapter by lazy { DialogsLambda(this, 1)() as StateSection }
    val itemsAdapter by lazy { DialogsLambda(this, 2)() as DialogItemsAdapter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        query = savedInstanceState?.getString(STATE_QUERY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so the action bar menu item is cleared once the view is gone.
        requireActivity().clearActionBarMenuItem()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null query is stored as null, and restoring it gives null again.
        outState.putString(STATE_QUERY, query)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a non-null, non-empty query is set, so null or "" leaves the field as inflated.
        query?.let {
            if (it.isNotEmpty()) {
                viewBinding.editQuery.setText(query)
            }
        }

        // The microphone button shows only if the device has a speech recognition service.
        viewBinding.searchSpeech.isVisible = requireContext().hasRecognitionService

        // The header text gets a clickable span, and tapping it calls showManufacturer on the view
        // model.
        viewBinding.header.setClickableSpanText(
            R.string.label_ask_manufacturer_header,
            R.color.black,
        ) { viewModel.showManufacturer() }

        if (requireContext().isLowEndDevice) {
            viewBinding.recycler.itemAnimator = null
        }

        viewBinding.recycler.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            FocusSection(), itemsAdapter, footerAdapter
        )

        val divider = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light)
        // This cast throws if the recycler has no layout manager or it isn't a
        // LinearLayoutManager.
        val orientation = (viewBinding.recycler.layoutManager as LinearLayoutManager).orientation
        viewBinding.recycler.addItemDecoration(
            SectionDividerDecoration(
                divider,
                orientation,
                true,
                true
            ).also { it.addSection(itemsAdapter) }
        )

        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleLauncher(this@DialogsItemsFragment, Lifecycle.State.STARTED, this@DialogsItemsFragment).launch()
        }
    }

    override val primaryName: String
        get() = "Товары для чата"

    override val layoutId: Int
        get() = R.layout.fragment_items_dialog

    override fun setListening(value: Boolean) {
        // true switches the icon to recording and false switches it back. A new drawable is
        // created and started on each call, and !! throws if it can't be created.
        val avd = AnimatedVectorDrawableCompat.create(
            requireContext(),
            if (value) R.drawable.avd_voice_to_record else R.drawable.avd_record_to_voice
        )!!

        viewBinding.searchSpeech.setImageDrawable(avd)
        avd.start()
    }

    override fun onSpeechResult(value: String) {
        // Recognised speech replaces whatever text is in the field.
        viewBinding.editQuery.setText(value)
    }

    companion object {
        private const val STATE_QUERY = "STATE_QUERY"
    }
}
