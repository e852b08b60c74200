/*
 * Asks the user to confirm removing the selected cart items through a themed Material alert dialog
 * before any deletion happens.
 */
package cart.items

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items_cart.CartFragment

class DeleteConfirmLambda(private val fragment: CartFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(value: Unit) {
            MaterialAlertDialogBuilder(fragment.requireContext(), R.style.ThemeOverlay_Megapteka_AlertDialog)
                .setMessage(R.string.label_question_remove_select)
                .setPositiveButton(R.string.button_delete) { _, _ -> fragment.removeSelectedItems() }
                .setNegativeButton(R.string.button_cancel) { dialog, _ -> dialog.dismiss() }
                .show()
    }
}
