/*
 * Supplies a value on demand. With index 0 it returns the fragment's arguments and throws
 * IllegalStateException if they are null; with any other index it returns the fragment itself.
 */
package app.address

import com.quarovex.saas.ma.ui.route.RouteFragment

class FragmentArgumentsProvider(private val fragment: RouteFragment,
    private val index: Int) : () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
