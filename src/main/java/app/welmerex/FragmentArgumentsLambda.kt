package app.welmerex

import android.os.Bundle
import com.quarovex.saas.ma.ui.order_brief.WelmeRexFragment

/*
 * Returns the fragment's arguments for id 0 and the fragment itself otherwise.
 */
class FragmentArgumentsLambda(
    val fragment: WelmeRexFragment,
    val id: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            0 -> {
                val arguments: Bundle? = fragment.arguments
                // A missing argument Bundle throws here instead of returning null, so callers
                // always get a non-null value.
                arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            else -> fragment
        }
    }
}
