/*
 * Dialog click handler whose action is fixed when it is built: code 0 stops the fragment
 * listening, and any other code opens the app settings.
 */
package app.errors

import android.content.DialogInterface
import voicesearch.SpeechSearchFragment

internal class DialogClickListener(
    private val fragment: SpeechSearchFragment,
    private val which: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Switches on the constructor value and ignores the index of the clicked button.
        when (this.which) {
            0 -> {
                fragment.setListening(false)
            }
            else -> {
                fragment.requireActivity().openAppSettings()
            }
        }
    }
}
