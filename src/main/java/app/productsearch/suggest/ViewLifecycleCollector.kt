/*
 * Connects the search fragment's view to its suggestion data while the view lifecycle is at least
 * the given state. Inside repeatOnLifecycle, product clicks are passed back through returnProduct,
 * and each results state goes to the products adapter and the loading adapter. Both collections
 * are cancelled when the lifecycle drops below that state and restarted when it comes back.
 * collect suspends until the view lifecycle is destroyed.
 */
package app.productsearch.suggest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.errors.toErrorContent
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.products_search.ProductsSearchFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Подписка на [flow] `productClicks` и [viewModel].
 *
 * Останавливает подписки при скрытии вью.
 */
internal class ViewLifecycleCollector(
    private val fragment: ProductsSearchFragment,
    private val lifecycleState: Lifecycle.State,
    private val searchFragment: ProductsSearchFragment
) {

    /**
     * Подписки на [viewModel] и [productClicks].
     */
    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
            // Обработка событий нажатия на товары.
            searchFragment.productsAdapter.value.productClicks
                .onEach { product ->
                    searchFragment.returnProduct(product)
                }
                .launchIn(this)

            // Обновление UI.
            searchFragment.viewModel.value.resultsState
                .onEach { state ->
                    // Отображение списка результатов.
                    with(searchFragment.loadingAdapter.value) {
                        searchFragment.productsAdapter.value.submitItems(state.data, null)
                        when (state.status) {
                            Resource.Status.LOADING -> {
                                showLoading()
                            }
                            Resource.Status.SUCCESS -> {
                                // A success with null data does not count as empty here, so it
                                // hides the indicator instead of showing the empty state.
                                if (state.data?.isEmpty() == true) {
                                    showEmptyState()
                                } else {
                                    hide()
                                }
                            }
                            Resource.Status.ERROR -> {
                                // An error state without an error object leaves the loading
                                // adapter as it was.
                                state.error?.let {
                                    val content = it.toErrorContent(searchFragment.requireContext())
                                    showError(content)
                                }
                            }
                        }
                    }
                }
                .launchIn(this)
        }
    }

}
