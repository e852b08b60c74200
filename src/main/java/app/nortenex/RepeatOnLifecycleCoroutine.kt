/*
 * Each time the fragment's view lifecycle reaches state, a fresh TabsFlowCollector launches in
 * that block's scope. Its flows are cancelled when the lifecycle drops below state.
 */
package app.nortenex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.ItemsTabsViewModel
import com.quarovex.saas.ma.ui.items_for_review.NorteNexFragment

class RepeatOnLifecycleCoroutine(private val fragment: NorteNexFragment, private val state: Lifecycle.State, private val binding: ItemsTabsViewModel, private val targetFragment: NorteNexFragment) {
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(state) {
            TabsFlowCollector(this, binding, targetFragment).collect()
        }
    }
}
