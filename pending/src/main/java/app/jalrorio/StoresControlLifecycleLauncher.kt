/*
 * Starts the stores-control observers against a fragment's view lifecycle. It is run as a suspend
 * block and uses `repeatOnLifecycle` on the view lifecycle owner of `fragment`. Each time that
 * lifecycle reaches `state`, a new `StoresControlObserver` built for `flowFragment` is run.
 */
package app.jalrorio

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment
import kotlinx.coroutines.CoroutineScope

internal class StoresControlLifecycleLauncher(
    private val fragment: StoresControlFragment,
    private val state: Lifecycle.State,
    private val flowFragment: StoresControlFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The view lifecycle owner is read only when the block runs, so calling it before the
        // fragment has a view fails.
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        // `repeatOnLifecycle` suspends until that lifecycle is destroyed. Every time the lifecycle
        // drops below `state`, it cancels the observer's scope, and it restarts the observer when
        // the lifecycle reaches `state` again.
        viewLifecycleOwner.repeatOnLifecycle(state, StoresControlObserver(flowFragment))
    }
}
