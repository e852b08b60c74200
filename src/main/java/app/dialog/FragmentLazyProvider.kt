/*
 * Lazily supplies, for index 0, the fragment's arguments, throwing when null, and otherwise the
 * fragment itself.
 */
package app.dialog

import com.quarovex.saas.ma.ui.dialog_details.DialogDetailsFragment

internal class FragmentLazyProvider(private val fragment: DialogDetailsFragment, private val index: Int) : () -> Any {
    override fun invoke(): Any = when(index) {
        0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}
