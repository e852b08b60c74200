/*
 * Keeps the goods observers running only while the view lifecycle is at least minState.
 * repeatOnLifecycle cancels them below that state, relaunches them on return and suspends until
 * destruction.
 */
package app.goods.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.goods.GoodsFragment

internal class GoodsLifecycleCollector(
    private val fragment: GoodsFragment,
    private val minState: Lifecycle.State,
    private val outerFragment: GoodsFragment
) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(minState) {
            ObserveGoodsFlows(this, outerFragment).invoke()
        }
    }
}
