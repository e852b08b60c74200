/*
 * Shows the promo code screen. It gives SpeechSearchFragment its title and layout and builds its
 * view model from the injected factory. Once the view exists, it hands itself twice, with the
 * STARTED state, to PromocodeLifecycleCollector.
 */
package com.quarovex.saas.ma.ui.promocode

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.delegate.viewBinding
import com.quarovex.saas.directions.R
import databinding.FragmentPromocodeBinding
import voicesearch.SpeechSearchFragment
import kotlinx.coroutines.launch
import ui.promocode.PromocodeLifecycleCollector
import ui.promocode.PromocodeViewModel

class PromocodeFragment(val viewModelFactory: ViewModelProvider.Factory) : SpeechSearchFragment(false) {

    internal val viewModel: PromocodeViewModel by viewModels { viewModelFactory }

    val viewBinding: FragmentPromocodeBinding by viewBinding(FragmentPromocodeBinding::bind)

    override val primaryName: String?
        get() = "Секретный промокод"

    override val layoutId: Int
        get() = R.layout.fragment_promocode

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val state = Lifecycle.State.STARTED
        // The coroutine runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed and started again for each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            PromocodeLifecycleCollector(this@PromocodeFragment, state, this@PromocodeFragment).collect()
        }
    }

}
