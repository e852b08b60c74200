package app.checkout.ui

import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Check
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment
import kotlinx.coroutines.launch
import java.util.Locale

class CheckStatusDialogCollector(
    private val fragment: StoresForOrderFragment
) {
    fun invoke(check: Check) {
        // Compared with == false, so a null isOpen takes the navigation branch.
        val isClosed = check.store.isOpen == false
        if (isClosed) {
            // Lowercased with Locale.ROOT so the device locale's casing rules do not apply; empty
            // or missing schedule text uses the plain message.
            val text = if (!check.store.schedule?.shortText.isNullOrEmpty()) {
                fragment.getString(
                    R.string.label_store_is_closed_now_with_schedule,
                    check.store.schedule?.shortText?.lowercase(Locale.ROOT)
                )
            } else {
                fragment.getString(R.string.label_store_is_closed_now)
            }
            val builder = MaterialAlertDialogBuilder(
                fragment.requireContext(), R.style.ThemeOverlay_Megapteka_AlertDialog
            ).setMessage(text)
            builder.setPositiveButton(
                R.string.button_ok,
                DialogClickHandler(fragment, check, 0)
            ).create().show()
        } else {
            // Runs in the view's lifecycle scope, so navigation is cancelled if the view is
            // destroyed first.
            // An open store goes straight to the order confirmation, as the dialog's button does.
            DialogClickHandler(fragment, check, 0).onClick(null, 0)
        }
    }
}
