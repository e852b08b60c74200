/*
 * Acts as a lambda that on each call returns the fragment's arguments when mode is 0, throwing if
 * they are null, and otherwise the fragment itself.
 */
package app.productsearch.suggest

import com.quarovex.saas.ma.ui.products_search.ProductsSearchFragment

/**
 * Режим 0 отдаёт аргументы фрагмента, остальные режимы отдают сам фрагмент.
 */
internal class FragmentProvider(
    private val fragment: ProductsSearchFragment,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}
