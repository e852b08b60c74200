package com.quarovex.saas.ma.ui.what_if

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import voicesearch.SpeechSearchFragment
import com.quarovex.saas.directions.R
import databinding.FragmentWhatIfBinding
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.delegate.viewBinding
import app.items.FocusSection
import app.items.StateSection
import ui.whatif.items.SendWhatIfDelegate
import ui.whatif.items.WhatIfCommentSender
import ui.whatif.items.WhatIfFragmentLambda
import ui.whatif.items.WhatIfHeaderDelegate
import ui.whatif.items.WhatIfItemsAdapter
import ui.whatif.items.WhatIfResultCollector
import ui.whatif.items.WhatIfStatusDialog
import ui.whatif.items.WhatIfTopicNavigation
import ui.whatif.items.WhatIfViewModel

/**
 * The factory comes in through the constructor, so the fragment can only be created by code that
 * supplies it.
 */
class WhatIfFragment(val viewModelFactory: ViewModelProvider.Factory) :
    SpeechSearchFragment(false) {

    override val primaryName = "Что делать, если?"

    val viewModel: WhatIfViewModel by viewModels { viewModelFactory }

    private val viewBinding by viewBinding(FragmentWhatIfBinding::bind)

    /** The loading and error row, with its retry (WhatIfFragmentLambda). */
    val introAdapter = lazy { WhatIfFragmentLambda(this, 1)() as StateSection }

    /** The title, picture and text of "what if". */
    val stepsAdapter = lazy { WhatIfHeaderDelegate() }

    /** The sections with their topics; a topic opens its answer. */
    val footerAdapter = lazy { WhatIfItemsAdapter() }

    /** The question form at the end. */
    val actionsAdapter by lazy { SendWhatIfDelegate() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapter order is display order: focus, state, header, topics, then the question form.
        viewBinding.secondRecyclerView.adapter = ConcatAdapter(
            FocusSection(), introAdapter.value, stepsAdapter.value, footerAdapter.value, actionsAdapter
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors are cancelled below STARTED and relaunched on every restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.whatIfState.onEach(WhatIfResultCollector(this@WhatIfFragment)::invoke).launchIn(this)
                viewModel.commentResults.onEach { WhatIfStatusDialog(this@WhatIfFragment)(it as Resource<*>) }.launchIn(this)
                footerAdapter.value.topicClicks.onEach(WhatIfTopicNavigation(this@WhatIfFragment)::invoke).launchIn(this)
                actionsAdapter.clicks.filterNotNull().onEach { WhatIfCommentSender(this@WhatIfFragment)(true) }.launchIn(this)
            }
        }
    }

    override val layoutId: Int get() = R.layout.fragment_what_if
}
