/*
 * A list screen built from one ConcatAdapter that stacks a focus row, a header, a question form, a
 * state row and the topic items. While the view is STARTED, it collects the view model's items
 * into the items adapter and the Resource states into handleApiAction, which drives the state row
 * and the header. Topic clicks, form clicks and comment results are each handed to a small helper
 * built around this fragment. The view-model factory comes in through the constructor, so the
 * fragment has to be created by a FragmentFactory that supplies it.
 */
package com.quarovex.saas.ma.ui.what_if

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import voicesearch.SpeechSearchFragment
import com.quarovex.saas.directions.R
import databinding.FragmentWhatIfBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.items.FocusSection
import sections.SectionItemsAdapter
import app.errors.toErrorContent
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.whatif.items.WhatIfCommentSender
import ui.whatif.items.WhatIfStatusDialog
import ui.whatif.items.WhatIfTopicNavigation
import app.delegate.viewBinding
import ui.whatif.items.SendWhatIfDelegate
import ui.whatif.items.WhatIfHeaderDelegate
import ui.whatif.items.WhatIfItemsAdapter
import ui.whatif.items.WhatIfViewModel

class WhatIfFragment(val viewModelFactory: ViewModelProvider.Factory) :
    SpeechSearchFragment(false) {
    override val primaryName: String get() = "Что делать, если?"

    val viewModel: WhatIfViewModel by viewModels { viewModelFactory }

    private val viewBinding by viewBinding(FragmentWhatIfBinding::bind)

    private val headerAdapter by lazy { WhatIfHeaderDelegate() }
    private val stepsAdapter by lazy { SectionItemsAdapter(this) }
    val footerAdapter by lazy { SendWhatIfDelegate() }

    val actionsAdapter by lazy { WhatIfItemsAdapter() }

    /**
     * Both names refer to the same adapter instance, so collecting into one updates what the other
     * shows.
     */
    val actions: WhatIfItemsAdapter get() = actionsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapters appear on screen in this order, so the form sits above the state row and
        // the topics.
        viewBinding.secondRecyclerView.adapter =
            ConcatAdapter(FocusSection(), headerAdapter, footerAdapter, stepsAdapter, actions)

        viewLifecycleOwner.lifecycleScope.launch {
            // Every child coroutine is cancelled on STOP and launched again on START, so each
            // subscription below starts over after the screen comes back.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // collectLatest drops a pending submitList when a newer list arrives.
                    viewModel.list().collectLatest(actions::submitList)
                }
                launch {
                    viewModel.list.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                        .collect(::handleApiAction)
                }
                // A topic opens its answer; the question form sends, and its result is shown.
                actions.topicClicks.onEach(WhatIfTopicNavigation(this@WhatIfFragment)::invoke).launchIn(this)
                // Null clicks are dropped. The sender is always called with true, whatever the
                // click carries.
                footerAdapter.clicks.filterNotNull().onEach { WhatIfCommentSender(this@WhatIfFragment)(true) }.launchIn(this)
                // Each emitted result opens its own status dialog.
                viewModel.commentResults.onEach { WhatIfStatusDialog(this@WhatIfFragment)(it) }.launchIn(this)
            }
        }
    }

    /** The state row follows the load; the header shows "what if" once it is loaded. */
    private fun handleApiAction(resource: Resource<*>) {
        when (resource.status) {
            Resource.Status.LOADING -> stepsAdapter.showLoading()
            Resource.Status.SUCCESS -> {
                stepsAdapter.hide()
                headerAdapter.setItem(resource.data)
            }
            // An ERROR status with a null error leaves the state row unchanged.
            Resource.Status.ERROR -> resource.error?.let { stepsAdapter.showError(it.toErrorContent(requireContext())) }
        }
    }

    override val layoutId: Int get() = R.layout.fragment_what_if
}
