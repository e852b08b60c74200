/*
 * Each time the view lifecycle reaches state, search state collection starts in a new scope.
 * Falling below state cancels it.
 */
package cyrilia.sections

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.how_to_order.CyriLiaFragment

internal suspend fun CyriLiaFragment.collectOnViewLifecycle(state: Lifecycle.State, fragment: CyriLiaFragment) {
    viewLifecycleOwner.repeatOnLifecycle(state) {
        fragment.collectSearchState(this)
    }
}
