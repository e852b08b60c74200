/*
 * Supplies a value from a SpecialDetailFragment, chosen by index: index 0 gives its arguments
 * bundle and throws if there is none, and any other index gives the fragment itself.
 */
package app.inject.factories

import com.quarovex.saas.ma.ui.special_detail.SpecialDetailFragment

class FragmentArgumentsProvider(private val fragment: SpecialDetailFragment, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                val arguments = fragment.arguments
                if (arguments != null) return arguments
                else throw IllegalStateException("Fragment $fragment has null arguments")
            }
            else -> return fragment
        }
    }
}
