/*
 * Shows a themed alert dialog with the warning alert's title and spanned text, plus an OK button
 * that only dismisses it. A warning with no alert shows nothing, and the call returns without
 * waiting for the dialog.
 */
package cart.items

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Warning
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items_cart.CartFragment

class WarningDialogCollector(private val fragment: CartFragment) {

    suspend operator fun invoke(warning: Warning) {
        if (warning.alert != null) {
            MaterialAlertDialogBuilder(
                fragment.requireContext(),
                R.style.ThemeOverlay_Megapteka_AlertDialog
            )
                .setTitle(warning.alert?.title)
                .setMessage(warning.alert?.spannedText)
                .setPositiveButton(R.string.button_ok) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }
}
