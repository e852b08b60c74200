/*
 * Runs HomeFlowCollector for homeFragment under fragment's view lifecycle using repeatOnLifecycle.
 * Collection starts when lifecycleState is reached, is cancelled when the lifecycle drops below
 * it, and restarts when it returns. invoke suspends until the lifecycle is destroyed.
 */
package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.home.HomeFragment
import kotlinx.coroutines.CoroutineScope

class ViewLifecycleCollector(
        private val fragment: HomeFragment,
        private val lifecycleState: Lifecycle.State,
        private val homeFragment: HomeFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(lifecycleState, HomeFlowCollector(homeFragment))
    }
}
