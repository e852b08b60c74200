/*
 * Ties observation to the view lifecycle: repeatOnLifecycle starts ObserveWhatIfLambda whenever
 * the view lifecycle reaches minState, cancels it when the lifecycle drops below, and suspends
 * until the lifecycle is destroyed.
 */
package lormenia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.what_if_details.LormeNiaFragment
import kotlinx.coroutines.CoroutineScope

internal class RepeatOnLifecycleLambda(
    private val fragment: LormeNiaFragment,
    private val minState: Lifecycle.State,
    private val viewFragment: LormeNiaFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(minState, ObserveWhatIfLambda(viewFragment))
    }
}
