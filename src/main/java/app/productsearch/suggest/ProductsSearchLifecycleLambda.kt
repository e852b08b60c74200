/*
 * Runs a SearchViewCollectorLambda for targetFragment each time fragment's view lifecycle reaches
 * the given state. repeatOnLifecycle cancels that collection when the lifecycle drops below the
 * state, and suspends until the lifecycle is destroyed.
 */
package app.productsearch.suggest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.products_search.ProductsSearchFragment
import kotlinx.coroutines.CoroutineScope

class ProductsSearchLifecycleLambda(
    private val fragment: ProductsSearchFragment,
    private val state: Lifecycle.State,
    private val targetFragment: ProductsSearchFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        val lifecycleContinuationLambda = SearchViewCollectorLambda(targetFragment)
        viewLifecycleOwner.repeatOnLifecycle(state, lifecycleContinuationLambda)
    }
}
