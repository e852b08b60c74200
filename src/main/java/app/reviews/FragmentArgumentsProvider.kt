/*
 * Lazy supplier for the fragment. Kind 0 returns its arguments bundle and throws
 * IllegalStateException when there is none; any other kind returns the fragment itself.
 */
package app.reviews

import com.quarovex.saas.ma.ui.item_reviews.ItemReviewsFragment

class FragmentArgumentsProvider(
    private val fragment: ItemReviewsFragment,
    private val kind: Int,
) : kotlin.jvm.functions.Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.arguments
                ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
            else -> fragment
        }
    }
}
