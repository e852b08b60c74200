/*
 * Supplies one of three values on demand, chosen by variant: the fragment's view model factory, a
 * StateSection set up with the loading, empty-search and retry texts, or a retry step that bumps
 * the view model's queryFlow counter. The section's action click builds a new provider with
 * variant 2, so every retry goes through that same step.
 */
package app.productsearch.suggest

import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.products_search.ProductsSearchFragment
import app.items.StateSection
import app.items.StateTexts

class ProductsSearchLazyProvider(
    private val fragment: ProductsSearchFragment,
    // 0: view model factory, 1: state section, else: retry action
    private val variant: Int,
) : Function0<Any> {

    override operator fun invoke(): Any {
        return when (variant) {
            0 -> fragment.viewModelFactory
            1 -> StateSection(StateTexts().apply {
                loadMessage = fragment.getString(R.string.loading_items)
                showProgress = true
                emptyImageRes = R.drawable.empty_search
                emptyTitle = fragment.getString(R.string.title_empty_search)
                emptyMessage = fragment.getString(R.string.body_empty_search)
                errorAction = fragment.getString(R.string.button_retry_again)
                fillHeight = true
            })
                .apply {
                    onActionClick = { ProductsSearchLazyProvider(fragment, 2).invoke() }
                }
            else -> {
                val queryFlow = fragment.viewModel.value.queryFlow
                // Each retry raises the counter by one, for example 3 to 4, so the stored value
                // always differs from the one before.
                queryFlow.value = queryFlow.value + 1
                Unit
            }
        }
    }
}
