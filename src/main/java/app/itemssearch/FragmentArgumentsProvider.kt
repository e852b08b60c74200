/*
 * Supplies the fragment's arguments Bundle for index 0, throwing IllegalStateException when they
 * are null; every other index, negative ones included, yields the fragment itself.
 */
package app.itemssearch

import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment

internal class FragmentArgumentsProvider(
    private val fragment: ItemsSearchFragment,
    private val index: Int
) : Function0<Any> {
    override fun invoke(): Any = when (index) {
        0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}
