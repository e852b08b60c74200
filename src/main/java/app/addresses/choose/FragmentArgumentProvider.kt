/*
 * Acts as a zero-argument lambda: kind 0 returns the dialog's arguments bundle, throwing
 * IllegalStateException when it is null, and any other kind returns the dialog itself.
 */
package app.addresses.choose

import com.quarovex.saas.ma.ui.addresses_choose.AddressesDialog

class FragmentArgumentProvider(
    private val dialog: AddressesDialog,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> dialog.getArguments()
                    ?: throw IllegalStateException("Fragment " + dialog +
                            " has null arguments")
            else -> dialog
        }
    }
}
