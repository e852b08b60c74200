/*
 * Hosts the item-question screen on top of SpeechSearchFragment, supplying its layout and fixed
 * title through overridden properties. The view model comes from the injected factory. Once the
 * view exists, a LifecycleCollectStarter is started in the view lifecycle scope with this fragment
 * and the STARTED state.
 */
package com.quarovex.saas.ma.ui.item_question

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.delegate.viewBinding
import app.itemquestion.ItemQuestionFragmentArgs
import app.itemquestion.LifecycleCollectStarter
import app.itemquestion.ItemQuestionViewModel
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentItemQuestionBinding
import com.quarovex.saas.util.KeyboardUtils.hideKeyboard
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

class ItemQuestionFragment(val viewModelFactory: ViewModelProvider.Factory) :
    SpeechSearchFragment(false) {

    /**
     * This holds the Lazy itself, so the view model is only created, through the injected factory,
     * when its value is first read.
     */
    val viewModel = viewModels<ItemQuestionViewModel> { viewModelFactory }

    /**
     * Binds the root view that the base class has already inflated from layoutId; it does not
     * inflate anything itself.
     */
    val binding: FragmentItemQuestionBinding by viewBinding { FragmentItemQuestionBinding.bind(it) }

    val navArgs = navArgs<ItemQuestionFragmentArgs>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any keyboard opened for this screen so it does not stay over the next screen once
        // this view is gone.
        hideKeyboard(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val state = Lifecycle.State.STARTED
        // The view lifecycle scope is cancelled when the view is destroyed, not when the fragment
        // is, so a rebuilt view starts fresh collectors.
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors restart each time the view reaches STARTED and are cancelled on STOP.
            LifecycleCollectStarter(this@ItemQuestionFragment, state, this@ItemQuestionFragment).start()
        }
    }

    /**
     * A fixed title string handed to the base class.
     */
    override val primaryName: String
        get() = "\u0412\u043e\u043f\u0440\u043e\u0441 \u043e \u0442\u043e\u0432\u0430\u0440\u0435"

    override val layoutId: Int
        get() = R.layout.fragment_item_question
}
