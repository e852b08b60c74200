/*
 * Shows an alert dialog with the empty-route message and an OK button for each failed refresh
 * event.
 */
package app.checkout.ui

import app.flow.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment

class EmptyRouteDialogCollector(private val fragment: StoresForOrderFragment) {

    /**
     * requireContext throws if the fragment is detached. show() both builds and displays the
     * dialog.
     */
    fun invoke(ex: Exception) {
        MaterialAlertDialogBuilder(
            fragment.requireContext(),
            R.style.ThemeOverlay_Megapteka_AlertDialog
        ).setMessage(R.string.message_empty_route)
            .setPositiveButton(
                R.string.button_ok,
                DialogClickListener(2)
            )
            .show()
    }
}
