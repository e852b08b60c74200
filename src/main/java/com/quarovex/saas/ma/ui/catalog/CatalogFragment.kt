/*
 * Shows the catalog screen with a search bar, an optional tab row and voice search. A boolean
 * resource decides whether the tabs appear. That flag and this fragment, passed as both fragment
 * and scroll callback, go to CatalogLifecycleCollector, which runs in the view's lifecycle scope.
 * A voice result navigates to product search and reports an analytics event. secondaryName maps
 * the selected tab's position through the tabs list.
 */
package com.quarovex.saas.ma.ui.catalog

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.quarovex.saas.directions.ActionToSearch
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentCatalogBinding
import app.delegate.viewBinding
import app.di2.AssistedFactoryProvider
import app.groups.GroupsViewModel
import kotlinx.coroutines.launch
import app.ui.CatalogScrollCallback
import app.errors.hasRecognitionService
import app.groups.CatalogLifecycleCollector
import voicesearch.SpeechSearchFragment

class CatalogFragment(val abstractFactory: AssistedFactoryProvider) :
    SpeechSearchFragment(true),
    CatalogScrollCallback {

    private val viewBinding by viewBinding(FragmentCatalogBinding::bind)
    val binding: FragmentCatalogBinding
        get() = viewBinding

    /**
     * Scoped to the catalogFragment graph, so getBackStackEntry needs that entry on the back
     * stack; otherwise it throws IllegalArgumentException.
     */
    val viewModel: GroupsViewModel by navGraphViewModels(
        navGraphId = R.id.catalogFragment
    ) { abstractFactory.createFactory(findNavController().getBackStackEntry(R.id.catalogFragment), null) }

    override fun onCountChanged(count: Int) {
        viewBinding.appbar.isActivated = count > 0
    }

    override val primaryName: String
        get() = "Каталог"

    override val secondaryName: String
        get() {
        // Position 0 maps to "human" and gives the first string; position 1 ("groups") gives the
        // second.
        val position = viewBinding.tabs.selectedTabPosition
        return if (tabs[position] == HUMAN_TAB) {
            "По локализации"
        } else {
            "По классификации"
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_catalog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read per configuration from resources; it controls both the tab visibility below and the
        // collector's handling of the chosen tab.
        val configChosenTab = resources.getBoolean(R.bool.has_human_tab)
        with(viewBinding) {
            searchBar.searchText.text = getString(R.string.hint_search_items_in_catalog)
            // The microphone shows only when the device has a speech recognition service.
            searchBar.searchSpeech.isVisible = requireContext().hasRecognitionService

            tabs.isVisible = configChosenTab
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // With tabs hidden, the chosen tab is not restored from the view model.
            CatalogLifecycleCollector(this@CatalogFragment, Lifecycle.State.STARTED, configChosenTab, this@CatalogFragment)
        }
    }

    override fun setListening(isListening: Boolean) {
        // A fresh drawable is built on each call: record-style while listening, voice-style
        // otherwise. It is started after being set on the button.
        val drawable = AnimatedVectorDrawableCompat.create(
            requireContext(),
            if (isListening) {
                R.drawable.avd_voice_to_record
            } else {
                R.drawable.avd_record_to_voice
            }
        )!!
        viewBinding.searchBar.searchSpeech.setImageDrawable(drawable)
        drawable.start()
    }

    override fun onSpeechResult(text: String) {
        // The second argument is true on this voice path; the analytics event is sent after
        // navigation starts.
        val action = ActionToSearch(text, true)
        findNavController().navigate(action)

        val bundle = bundleOf(
            "Экран" to "Каталог",
            "Тип_перехода" to "Голосовой поиск"
        )
        AnalyticsReporter.reportEvent(
            AnalyticsEvent("Переход_в_поиск_товаров", bundle)
        )
    }

    companion object {
        /**
         * Equals tabs[0], so the human tab must stay first for secondaryName to map correctly.
         */
        const val HUMAN_TAB = "human"

        val tabs = arrayListOf("human", "groups")

        /** The tab keys by position, as the catalog's collector reads them. */
        val tabKeys get() = tabs
    }
}
