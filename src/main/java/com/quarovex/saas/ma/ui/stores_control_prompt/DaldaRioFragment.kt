/*
 * Shows a prompt screen built on the speech search fragment, with a view model made by the
 * injected factory. The base fragment uses layoutId to find the view, and the binding delegate
 * binds to it. Once the view exists, a lifecycle-bound launcher connects the fragment to its view
 * model, and primaryName supplies a fixed title.
 */
package com.quarovex.saas.ma.ui.stores_control_prompt

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import voicesearch.SpeechSearchFragment
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentPromptBinding
import app.delegate.viewBinding
import kotlinx.coroutines.launch
import daldario.DaldaRioViewModel
import daldario.LifecycleFlowLauncher

class DaldaRioFragment(val viewModelFactory: ViewModelProvider.Factory) : SpeechSearchFragment(false) {
    override val layoutId: Int get() = R.layout.fragment_prompt

    /**
     * Built lazily with the factory passed to the constructor, so this fragment must be created by
     * a fragment factory that supplies it.
     */
    val viewModel by viewModels<DaldaRioViewModel> { viewModelFactory }

    val binding by viewBinding(FragmentPromptBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Launched in the view lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The prompt and its button are bound only while the view is at least STARTED.
            LifecycleFlowLauncher(this@DaldaRioFragment, Lifecycle.State.STARTED, this@DaldaRioFragment).launch()
        }
    }

    override val primaryName: String? get() = "\u0410\u043f\u0442\u0435\u0447\u043d\u044b\u0439 \u043a\u043e\u043d\u0442\u0440\u043e\u043b\u044c"
}
