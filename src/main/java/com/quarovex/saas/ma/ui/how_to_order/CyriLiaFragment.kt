/*
 * A fragment built on SpeechSearchFragment that stacks six sections in one ConcatAdapter. While
 * the view is started, each section's click flow is wired to a handler object. The question list
 * is fixed: it is built from the QUESTIONS string pairs and numbered from 1. Speech input goes
 * through refreshOrder, which needs a recognizer and the record-audio permission. The listening
 * state comes back through setListening to the search section, and a recognised query navigates to
 * the search with its voice flag set.
 */
package com.quarovex.saas.ma.ui.how_to_order

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import app.delegate.viewBinding
import app.items.FocusSection
import com.quarovex.data.valueobject.Question
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentHowToOrderBinding
import cyrilia.sections.CityChooseSectionAdapter
import cyrilia.sections.CityChooserLaunchCoroutine
import cyrilia.sections.CyriLiaSectionFactory
import cyrilia.sections.HeaderSectionAdapter
import cyrilia.sections.QuestionClickableAdapter
import cyrilia.sections.QuestionNavigationCoroutine
import cyrilia.sections.RefreshOrderCoroutine
import cyrilia.sections.RegionsViewModel
import cyrilia.sections.ScrollToTopCoroutine
import cyrilia.sections.SearchActionDirections
import cyrilia.sections.SearchNavigationCoroutine
import cyrilia.sections.SearchQuestionSectionAdapter
import cyrilia.sections.TopQuestionSectionAdapter
import cyrilia.sections.collectOnViewLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

/**
 * How to order: the catalog search bar, today's top, the current city and the questions about
 * ordering; a question opens its answer.
 */
class CyriLiaFragment(
    val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(true) {

    override val primaryName = "Как заказать"

    override val layoutId = R.layout.fragment_how_to_order

    /**
     * The factory comes from CyriLiaSectionFactory with 0; the same factory with 1 and 2 builds
     * the title and top sections below. Each result is cast to the type it is used as.
     */
    val viewModel by viewModels<RegionsViewModel> { CyriLiaSectionFactory(this, 0)() as ViewModelProvider.Factory }

    private val viewBinding by viewBinding(FragmentHowToOrderBinding::bind)

    private val searchAdapter by lazy { SearchQuestionSectionAdapter() }

    private val titleAdapter by lazy { CyriLiaSectionFactory(this, 1)() as HeaderSectionAdapter }

    private val topAdapter by lazy { CyriLiaSectionFactory(this, 2)() as TopQuestionSectionAdapter }

    /** The current city; a tap opens the city choice. */
    val headerAdapter by lazy { CityChooseSectionAdapter() }

    private val questionsAdapter by lazy { QuestionClickableAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FocusSection sits ahead of the search bar; the order given here is the order on screen.
        viewBinding.recyclerView.adapter = ConcatAdapter(
            FocusSection(), searchAdapter, titleAdapter, topAdapter, headerAdapter, questionsAdapter
        )
        // Ids run from 1, so the first pair gets 1 and the fifth gets 5. Both strings are resolved
        // now, from the current resources.
        questionsAdapter.submitItems(QUESTIONS.mapIndexed { i, (question, answer) ->
            Question(getString(question), i + 1L, getString(answer))
        }, null)
        // The speech button shows only where speech can be recognised; false is its idle state.
        searchAdapter.setItem(if (speechRecognizer != null) false else null)
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels these collectors when the view drops below STARTED and
            // launches fresh ones on return, so no click is handled while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchAdapter.searchClickFlow.onEach(SearchNavigationCoroutine(this@CyriLiaFragment)).launchIn(this)
                searchAdapter.speechClickFlow.onEach(RefreshOrderCoroutine(this@CyriLiaFragment)).launchIn(this)
                topAdapter.topClickFlow.onEach(ScrollToTopCoroutine(this@CyriLiaFragment)).launchIn(this)
                headerAdapter.cityClickFlow.onEach(CityChooserLaunchCoroutine(this@CyriLiaFragment)).launchIn(this)
                questionsAdapter.clickFlow.onEach(QuestionNavigationCoroutine(this@CyriLiaFragment)).launchIn(this)
            }
        }
        // This coroutine is separate because repeatOnLifecycle above suspends until the view is
        // destroyed. Placed after it in the same coroutine, these collectors would never start.
        viewLifecycleOwner.lifecycleScope.launch {
            collectOnViewLifecycle(Lifecycle.State.STARTED, this@CyriLiaFragment)
        }
    }

    /** The speech button: listens for a query, or asks for the microphone first. */
    fun refreshOrder() {
        // Without a recognizer there is nothing to listen with, so the tap does nothing.
        val recognizer = speechRecognizer ?: return
        // Without the microphone permission it asks for it and returns without listening.
        if (requireContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestAudioPermission()
            return
        }
        listening = true
        // The free-form language model suits arbitrary search text rather than a fixed command
        // grammar.
        recognizer.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        ))
    }

    override fun setListening(listening: Boolean) {
        // Mirrors the listening state into the search section, the same item that holds false when
        // idle.
        searchAdapter.setItem(listening)
    }

    override fun onSpeechResult(query: String) {
        // The recognised text becomes the search query, with the voice flag set to true.
        findNavController().navigate(SearchActionDirections(query, true))
    }

    companion object {
        /** Each question with its answer, in the order shown. */
        val QUESTIONS = listOf(
            R.string.help_h_1 to R.string.help_t_1,
            R.string.help_h_2 to R.string.help_t_2,
            R.string.help_h_3 to R.string.help_t_3,
            R.string.help_h_4 to R.string.help_t_4,
            R.string.help_h_5 to R.string.help_t_5,
        )
    }
}
