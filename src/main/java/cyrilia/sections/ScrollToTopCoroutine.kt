/*
 * Flags the home back stack entry to scroll its items to the top, then navigates home.
 */
package cyrilia.sections

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Question
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.how_to_order.CyriLiaFragment

class ScrollToTopCoroutine(private val fragment: CyriLiaFragment) : suspend (Question) -> Unit {
    override suspend fun invoke(question: Question) {
        // The flag is written before navigate so the home screen finds it on return, and
        // getBackStackEntry throws when home is not on the back stack.
        fragment.findNavController().getBackStackEntry(R.id.homeFragment).savedStateHandle["scrollToTopItems"] = true
        fragment.findNavController().navigate(HomeActionDirections())
    }
}
