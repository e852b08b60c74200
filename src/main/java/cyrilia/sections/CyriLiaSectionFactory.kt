/*
 * Each call to invoke builds a new section for every kind except 0. Kind 0 returns the fragment's
 * viewModelFactory. Callers get Any and must cast.
 */
package cyrilia.sections

import com.quarovex.data.valueobject.Question
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.how_to_order.CyriLiaFragment

// Lazily supplies the fragment's view model factory (0), header section (1) or top question section (other)
class CyriLiaSectionFactory(private val fragment: CyriLiaFragment,
                               private val kind: Int): () -> Any {

    /**
     * Any kind other than 0 and 1, such as 2 or -1, falls to the top question branch. getString
     * needs the fragment attached to a context.
     */
    override operator fun invoke(): Any = when (kind) {
        0 -> fragment.viewModelFactory

        1 -> HeaderSectionAdapter().apply {
            setItem(fragment.getString(R.string.help_h_8))
        }

        else -> TopQuestionSectionAdapter().apply {
            val header = fragment.getString(R.string.help_h_top)
            val description = fragment.getString(R.string.help_t_top)
            submitItems(listOf(Question(header, 2, description)), null)
        }
    }
}
