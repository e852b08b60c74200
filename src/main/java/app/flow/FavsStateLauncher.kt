/*
 * Runs FavsFlowCollector for favsFragment whenever fragment's view lifecycle reaches state and
 * cancels it when the lifecycle falls below.
 */
package app.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment
import kotlinx.coroutines.CoroutineScope

class FavsStateLauncher(
    private val fragment: ItemsFavsFragment,
    private val state: Lifecycle.State,
    private val favsFragment: ItemsFavsFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope parameter is unused; repeatOnLifecycle suspends here until the view lifecycle is
     * destroyed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(state, FavsFlowCollector(favsFragment))
    }
}
