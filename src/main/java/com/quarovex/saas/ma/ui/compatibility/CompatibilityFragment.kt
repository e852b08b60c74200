/*
 * Shows the medicine compatibility screen as a speech-search fragment with the speech recognizer
 * turned off. Its view model comes from a factory passed in through the constructor. When the view
 * is created it starts two coroutines scoped to the view lifecycle that run while STARTED: one
 * turns cardResultFlow states into the visibility of the info, pending and connection views, and
 * the other hands this fragment to repeatOnLifecycleCoroutine. Products chosen on another screen
 * arrive as a fragment result and are passed to the view model.
 */
package com.quarovex.saas.ma.ui.compatibility

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.compat.ProductCompareViewModel
import app.compat.repeatOnLifecycleCoroutine
import app.delegate.viewBinding
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentCompatibilityBinding
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

/**
 * The default FragmentFactory recreates fragments through a no-argument constructor, so recreating
 * this one needs a FragmentFactory that supplies viewModelFactory.
 */
class CompatibilityFragment(
    val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(
    useSpeechRecognizer = false
) {
    val viewModel by viewModels<ProductCompareViewModel> { viewModelFactory }

    val viewBinding: FragmentCompatibilityBinding by viewBinding(FragmentCompatibilityBinding::bind)

    override val layoutId: Int get() = R.layout.fragment_compatibility
    override val primaryName: String get() = "Совместимость лекарств"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The coroutine belongs to the view lifecycle, so it ends when the view is destroyed.
        // repeatOnLifecycle cancels the collection below STARTED and starts a fresh one on each
        // return to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cardResultFlow.collect {
                    // Pending and Error show info, and every state hides whichever of pending and
                    // connection does not apply to it. Nothing here hides info again.
                    when (it) {
                        is ProductCompareViewModel.ResultState.Pending -> {
                            viewBinding.info.isVisible = true
                            viewBinding.pending.isVisible = true
                            viewBinding.connection.isVisible = false
                        }
                        // Pending is matched by type with is, while Error is compared by equality
                        // as a single object.
                        ProductCompareViewModel.ResultState.Error -> {
                            viewBinding.info.isVisible = true
                            viewBinding.connection.isVisible = true
                            viewBinding.pending.isVisible = false
                        }
                        else -> {
                            viewBinding.pending.isVisible = false
                            viewBinding.connection.isVisible = false
                        }
                    }
                }
            }
        }

        // The product slots and the result card, as long as the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycleCoroutine(Lifecycle.State.STARTED, this@CompatibilityFragment)
        }

        // The listener fires for results set under "request_key_product" and passes the bundle
        // unchanged to setFavouriteResult.
        setFragmentResultListener("request_key_product") { _, bundle ->
            viewModel.setFavouriteResult(bundle)
        }
    }
}
