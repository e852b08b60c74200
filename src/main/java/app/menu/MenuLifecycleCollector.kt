/*
 * Runs MenuFlowCollector on the fragment's view lifecycle. repeatOnLifecycle launches the
 * collection each time the view reaches state and cancels it when the view drops below that state,
 * so the subscriptions are recreated on every restart.
 */
package app.menu

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.menu.MenuFragment

class MenuLifecycleCollector(owner: MenuFragment, state: Lifecycle.State, fragment: MenuFragment) {
    private val owner = owner
    private val state = state
    private val fragment = fragment

    suspend fun collect() {
        val viewLifecycleOwner = owner.getViewLifecycleOwner()
        viewLifecycleOwner.repeatOnLifecycle(state) {
            MenuFlowCollector(fragment).collectInto(this)
        }
    }
}
