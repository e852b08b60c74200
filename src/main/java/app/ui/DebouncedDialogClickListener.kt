/*
 * Two dialog button listeners that pass a click on only when more than one second has passed since
 * their previous click. One wraps the platform listener type and the other wraps the app's
 * error-dialog listener type.
 */
package app.ui

import android.content.DialogInterface

import app.errors.DialogClickListener

private const val DIALOG_CLICK_DEBOUNCE_TIMEOUT = 1000L

class DebouncedDialogClickListener(private val delegate: DialogInterface.OnClickListener) :
    DialogInterface.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(dialog: DialogInterface, which: Int) {
        val currentTime = System.currentTimeMillis()
        val elapsed = currentTime - lastClickTime
        // Stored before the check, so a dropped click also restarts the one-second window.
        this.lastClickTime = currentTime

        if (elapsed <= DIALOG_CLICK_DEBOUNCE_TIMEOUT) return

        delegate.onClick(dialog, which)
    }
}

internal class DebouncedErrorDialogClickListener(private val delegate: DialogClickListener) :
    DialogInterface.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(dialog: DialogInterface, which: Int) {
        val currentTime = System.currentTimeMillis()
        val elapsed = currentTime - lastClickTime
        this.lastClickTime = currentTime

        if (elapsed <= DIALOG_CLICK_DEBOUNCE_TIMEOUT) return

        delegate.onClick(dialog, which)
    }

}
