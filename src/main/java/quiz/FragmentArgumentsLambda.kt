/*
 * Supplies, on invoke, the quiz fragment's arguments when mode is 0, throwing if they are null.
 */
package quiz

import com.quarovex.saas.ma.ui.quiz.QuizFragment

class FragmentArgumentsLambda(
    private val fragment: QuizFragment,
    private val mode: Int
) : Function0<Any> {
    override fun invoke(): Any = when (mode) {
        0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        // Any other mode supplies the fragment itself
        else -> fragment
    }
}
