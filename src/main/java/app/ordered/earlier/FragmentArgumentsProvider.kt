/*
 * Lazily supplies a value taken from an OrderedEarlierFragment, chosen by kind, so it is read only
 * when invoked.
 */
package app.ordered.earlier

import com.quarovex.saas.ma.ui.ordered_earlier.OrderedEarlierFragment

class FragmentArgumentsProvider(
    private val fragment: OrderedEarlierFragment,
    private val kind: Int
) : () -> Any {

    // 0: the fragment's arguments, otherwise: the fragment itself
    override fun invoke(): Any {
        return when (kind) {
            // A missing arguments bundle fails fast instead of yielding null.
            0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
