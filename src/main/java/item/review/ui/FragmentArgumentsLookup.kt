package item.review.ui

import com.quarovex.saas.ma.ui.item_review.ItemReviewFragment

/** Returns the host fragment's arguments (mode 0, throwing if they are absent) or else the fragment itself. */
internal class FragmentArgumentsLookup(
    private val f: ItemReviewFragment,
    private val mode: Int,
) : () -> Any {
    /**
     * Any mode other than 0 returns the fragment itself, never its arguments.
     */
    override fun invoke(): Any =
        if (mode == 0) f.arguments ?: throw IllegalStateException("Fragment $f has null arguments")
        else f
}
