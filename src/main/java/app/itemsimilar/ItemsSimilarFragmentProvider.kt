/*
 * When kind is 0, returns the fragment's arguments and throws IllegalStateException if they are
 * null; any other kind returns the fragment itself.
 */
package app.itemsimilar

import com.quarovex.saas.ma.ui.items_similar.ItemsSimilarFragment

/**
 * Provider для arguments (kind 0) или самого fragment
 */
class ItemsSimilarFragmentProvider(
    private val fragment: ItemsSimilarFragment,
    private val kind: Int
) : Function0<Any> {

    override operator fun invoke(): Any = when (kind) {
        0 -> fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}
