/*
 * When invoked, returns the dialog's arguments for kind 0, throwing IllegalStateException if they
 * are null, and returns the dialog itself for any other kind.
 */
package app.photos

import com.quarovex.saas.ma.ui.stores_control.photos_load.LoadStorePhotosDialog

class FragmentArgumentsProvider(
    private val dialog: LoadStorePhotosDialog,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> dialog.arguments ?: throw IllegalStateException("Fragment $dialog has null arguments")
        else -> dialog
    }
}
