/*
 * Runs a new QuestionScreenCollector for hostFragment each time the fragment's view lifecycle
 * reaches the given state. The collector is cancelled when the lifecycle falls below that state,
 * and start suspends until the lifecycle is destroyed.
 */
package app.itemquestion

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.item_question.ItemQuestionFragment

class LifecycleCollectStarter(
    private val fragment: ItemQuestionFragment,
    private val state: Lifecycle.State,
    private val hostFragment: ItemQuestionFragment
) {

    suspend fun start() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(state) {
            QuestionScreenCollector(hostFragment).collect(this)
        }
    }
}
