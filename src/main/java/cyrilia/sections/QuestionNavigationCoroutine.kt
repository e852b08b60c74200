/*
 * Navigates from the fragment to the question screen and passes the tapped question's text and
 * answer through QuestionActionDirections.
 */
package cyrilia.sections

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Question
import com.quarovex.saas.ma.ui.how_to_order.CyriLiaFragment

class QuestionNavigationCoroutine(private val fragment: CyriLiaFragment) : suspend (Question) -> Unit {
    override suspend fun invoke(question: Question) {
        fragment.findNavController().navigate(QuestionActionDirections(question.question, question.answer))
    }
}
