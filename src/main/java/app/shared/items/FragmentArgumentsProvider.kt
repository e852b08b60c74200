/*
 * Returns the dialog's arguments bundle when index is 0 and the dialog itself for any other index;
 * a null bundle throws IllegalStateException naming the fragment.
 */
package app.shared.items

import com.quarovex.saas.ma.ui.items_shared.ItemsSharedDialog

// Возвращает аргументы диалога (index 0) или сам диалог.
class FragmentArgumentsProvider(private val dialog: ItemsSharedDialog, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        val fragmentInstance = dialog
        if (index != 0) {
            return fragmentInstance
        }
        return fragmentInstance.arguments
            ?: throw IllegalStateException("Fragment $fragmentInstance has null arguments")
    }
}
