package com.quarovex.saas.ma.ui.what_if_details

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import voicesearch.SpeechSearchFragment
import com.quarovex.saas.directions.R
import databinding.FragmentWhatIfDetailsBinding
import kotlinx.coroutines.launch
import app.delegate.viewBinding
import app.items.StateSection
import app.items.TextHeaderSection
import lormenia.BlocksSection
import lormenia.LormeNiaFactory
import lormenia.LormeNiaFragmentArgs
import lormenia.LormeNiaViewModel
import lormenia.RepeatOnLifecycleLambda
import lormenia.ShareWhatIfLambda

/**
 * The details come from the view model. The share action appears only for details that carry share
 * text.
 */
class LormeNiaFragment(val viewModelFactory: ViewModelProvider.Factory) :
    SpeechSearchFragment(false), MenuProvider {

    override val primaryName = "Детальная «Что делать, если?»"

    internal val viewModel: LormeNiaViewModel by viewModels { viewModelFactory }

    val navArgs = navArgs<LormeNiaFragmentArgs>()

    private val viewBinding by viewBinding(FragmentWhatIfDetailsBinding::bind)

    /** The loading and error row, with its retry (LormeNiaFactory). */
    val headerAdapter = lazy { LormeNiaFactory(this, 1)() as StateSection }

    /** The topic's name. */
    val contentAdapter = lazy { TextHeaderSection() }

    /** The answer's sections, each opening to its blocks. */
    val footerAdapter = lazy { BlocksSection() }

    var shareMenuItem: MenuItem? = null

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_what_if, menu)
        shareMenuItem = menu.findItem(R.id.action_share)
        // Checked once when the menu is built, using the current value. The item is shown only if
        // the loaded details have non-empty shareText.
        shareMenuItem?.isVisible = !viewModel.state.value.data?.shareText.isNullOrEmpty()
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_share -> {
                // The share runs in the view's scope and is cancelled when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch { ShareWhatIfLambda(this@LormeNiaFragment)(this) }
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, the provider is removed when the view is destroyed, so
        // recreated views don't add duplicate menu items.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        viewBinding.secondRecyclerView.adapter =
            ConcatAdapter(headerAdapter.value, contentAdapter.value, footerAdapter.value)
        // The topic's answer is asked for and shown while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            RepeatOnLifecycleLambda(this@LormeNiaFragment, Lifecycle.State.STARTED, this@LormeNiaFragment)(this)
        }
    }

    override val layoutId: Int get() = R.layout.fragment_what_if_details
}
