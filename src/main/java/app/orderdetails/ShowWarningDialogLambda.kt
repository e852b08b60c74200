/*
 * Shows a Material alert with the warning's alert title, its formatted text and a single OK
 * button. A warning without an alert shows nothing.
 */
package app.orderdetails

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Warning
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment
import app.flow.DialogClickListener

class ShowWarningDialogLambda(private val fragment: OrderDetailFragment) {
    suspend operator fun invoke(warning: Warning) {
        if (warning.alert != null) {
            // The builder needs the fragment's context, so calling this while the fragment is
            // detached throws.
            MaterialAlertDialogBuilder(
                fragment.requireContext(),
                R.style.ThemeOverlay_Megapteka_AlertDialog
            )
                .setTitle(warning.alert?.title)
                .setMessage(warning.alert?.spannedText)
                .setPositiveButton(R.string.button_ok, DialogClickListener(17))
                .show()
        }
    }
}
