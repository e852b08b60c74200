/*
 * Shows the details of one topic, chosen by the topicId navigation argument: a text header,
 * content blocks and a state row, plus a share action in the menu. Each time the view reaches
 * STARTED, it writes topicId into viewModel.resourceState and passes every state emission to
 * handleApiAction. The menu may be created before or after the data loads. For that reason, the
 * share item's visibility is worked out both in onCreateMenu, from the current state, and again on
 * each success. Sharing reads the current state's shareText and does nothing when it is missing.
 */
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
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import voicesearch.SpeechSearchFragment
import com.quarovex.saas.directions.R
import databinding.FragmentWhatIfDetailsBinding
import kotlinx.coroutines.launch
import sections.SectionItemsAdapter
import app.items.TextHeaderSection
import app.delegate.viewBinding
import app.errors.shareText
import app.errors.toErrorContent
import com.quarovex.data.valueobject.LormeNia
import com.quarovex.data.valueobject.Resource
import lormenia.LormeNiaFragmentArgs
import lormenia.BlocksSection
import lormenia.LormeNiaViewModel

class LormeNiaFragment(val viewModelFactory: ViewModelProvider.Factory) :
    SpeechSearchFragment(false), MenuProvider {
    override val primaryName: String get() = "Детальная «Что делать, если?»"

    internal val viewModel: LormeNiaViewModel by viewModels { viewModelFactory }
    private val navArgs: LormeNiaFragmentArgs by navArgs()
    private val viewBinding by viewBinding(FragmentWhatIfDetailsBinding::bind)

    private val headerAdapter by lazy { TextHeaderSection() }
    private val contentAdapter by lazy { BlocksSection() }
    private val footerAdapter by lazy { SectionItemsAdapter(this) }

    /**
     * Stays null until onCreateMenu runs. Until then, the visibility update in handleApiAction has
     * no effect, and onCreateMenu applies it from state.value instead.
     */
    private var shareMenuItem: MenuItem? = null
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_what_if, menu!!)
        shareMenuItem = menu.findItem(R.id.action_share)
        // Reading state.value directly means a success that arrived before the menu existed is
        // still reflected.
        shareMenuItem?.isVisible = !viewModel.state.value.data?.shareText.isNullOrEmpty()
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_share -> {
                // The share coroutine runs in the view lifecycle scope, so it is cancelled if the
                // view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch { shareWhatIf() }
                true
            }
            else -> false
        }
    }

    private suspend fun shareWhatIf() {
        // Returns without sharing while no data is loaded, for example during LOADING, or when the
        // loaded topic has no share text.
        val text = (
            viewModel.state.value.data ?: return
        ).shareText ?: return
        requireContext().shareText(text = text, title = "Что делать, если?")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is tied to the view lifecycle: its menu is added while that lifecycle is at
        // least CREATED and removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        viewBinding.secondRecyclerView.adapter =
            ConcatAdapter(headerAdapter, contentAdapter, footerAdapter)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // This runs again on each return to STARTED, writing the same topicId each
                    // time.
                    viewModel.resourceState.value = navArgs.topicId
                }
                launch {
                    // The flow's current value is delivered first, then every later change.
                    viewModel.state.flowWithLifecycle(lifecycle).collect(::handleApiAction)
                }
            }
        }
    }

    /** The state row follows the load; the name, the sections and the share action come with it. */
    private fun handleApiAction(resource: Resource<LormeNia>) {
        when (resource.status) {
            Resource.Status.LOADING -> footerAdapter.showLoading()
            Resource.Status.SUCCESS -> {
                footerAdapter.hide()
                headerAdapter.setItem(resource.data?.name)
                contentAdapter.submitItems(resource.data?.sections, null)
                // Refreshes the share action, because the loaded text may be empty even when the
                // load succeeds.
                shareMenuItem?.isVisible = !resource.data?.shareText.isNullOrEmpty()
            }
            // An ERROR status with a null error leaves the state row unchanged.
            Resource.Status.ERROR -> resource.error?.let { footerAdapter.showError(it.toErrorContent(requireContext())) }
        }
    }

    override val layoutId: Int get() = R.layout.fragment_what_if_details
}
