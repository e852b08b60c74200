/*
 * Supplies the dialog's arguments Bundle for kind 0, throwing IllegalStateException when they are
 * null, and for any other kind returns the dialog itself.
 */
package app.itemreplace

import com.quarovex.saas.ma.ui.item_replace.ItemReplaceDialog

class FragmentArgsProvider(
    private val fragment: ItemReplaceDialog,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        0 -> fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}
