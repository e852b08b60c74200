/*
 * Repeatedly runs a QuizStateCollector whenever one fragment's view lifecycle reaches state, with
 * state read from stateFragment.
 */
package quiz

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.quiz.QuizFragment

class QuizLifecycleCollector(
    private val fragment: QuizFragment,
    private val state: Lifecycle.State,
    private val stateFragment: QuizFragment
) {

    suspend fun collect() {
        // Suspends until the view lifecycle is destroyed, cancelling the block whenever the
        // lifecycle falls below state.
        fragment.viewLifecycleOwner.repeatOnLifecycle(state) {
            QuizStateCollector(this, stateFragment).collect()
        }
    }
}
