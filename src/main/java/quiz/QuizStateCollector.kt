/*
 * Collects quiz results into QuizResourceHandler within the given scope, then emits the navigation
 * code that starts loading.
 */
package quiz

import com.quarovex.saas.ma.ui.quiz.QuizFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class QuizStateCollector(
    private val scope: CoroutineScope,
    private val quizFragment: QuizFragment
) {

    fun collect() {
        quizFragment.viewModel.resultState.onEach(QuizResourceHandler(quizFragment)::handle).launchIn(scope)
        // tryEmit on a StateFlow always succeeds, and an equal code causes no new load.
        quizFragment.viewModel.codeFlow.tryEmit(quizFragment.navArgs.code)
    }
}
