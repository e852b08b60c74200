/*
 * Navigation action to the question screen that packs the question and answer strings into a
 * Bundle.
 */
package cyrilia.sections

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R

data class QuestionActionDirections(
    public val question: String,
    public val answer: String,
) : NavDirections {
    public override val actionId: Int = R.id.action_to_questionFragment

    /**
     * Builds a fresh Bundle on each read, and its keys match the ones
     * QuestionFragmentArgs.fromBundle reads.
     */
    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("question", this.question)
            result.putString("answer", this.answer)
            return result
        }

    override fun toString(): String = "ActionToQuestionFragment(question=" + question + ", answer=" + answer + ")"
}
