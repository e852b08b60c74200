/*
 * Shows one question and its answer, both taken from the navigation arguments, as the only entry
 * of a QuestionSectionAdapter list in the screen's recycler view.
 */
package com.quarovex.saas.ma.ui.how_to_order

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.delegate.viewBinding
import com.quarovex.data.valueobject.Question
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentQuestionBinding
import cyrilia.sections.QuestionFragmentArgs
import cyrilia.sections.QuestionSectionAdapter
import voicesearch.SpeechSearchFragment

/** One question about ordering with its answer, opened from the how-to-order list. */
class QuestionFragment : SpeechSearchFragment(false) {

    override val primaryName = "Вопрос о заказе"

    override val layoutId = R.layout.fragment_question

    private val args by navArgs<QuestionFragmentArgs>()

    private val viewBinding by viewBinding(FragmentQuestionBinding::bind)

    /**
     * Created on first use in onViewCreated and kept by the fragment instance, so a re-created
     * view gets the same adapter again.
     */
    private val questionAdapter by lazy { QuestionSectionAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.recyclerView.adapter = questionAdapter
        // The list always holds exactly this one Question, built from args.question and
        // args.answer with 0 between them; the second argument to submitItems is passed as null.
        questionAdapter.submitItems(listOf(Question(args.question, 0, args.answer)), null)
    }
}
