/*
 * Runs SearchFlowCollector for collectorFragment under repeatOnLifecycle of fragment's view
 * lifecycle, so the search collectors start on reaching minState and are cancelled below it.
 */
package app.itemssearch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment
import kotlinx.coroutines.CoroutineScope

class LifecycleCollector(private val fragment: ItemsSearchFragment, private val minState: Lifecycle.State, private val collectorFragment: ItemsSearchFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; collectors run in the scope that repeatOnLifecycle creates
     * on each restart.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.viewLifecycleOwner.repeatOnLifecycle(minState) { SearchFlowCollector(collectorFragment).invoke(this) }
}
