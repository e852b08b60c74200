/*
 * Shows a themed alert dialog for each exception from the view model's events flow. The message is
 * always the fixed empty-route string, whatever the exception. Its OK button's click handling goes
 * to DialogClickListener.
 */
package app.flow5

import app.flow.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.saas.directions.R as AppResources
import com.quarovex.saas.ma.ui.stock_stores_for_order.StockStoresForOrderFragment

class ShowErrorDialogLambda(
    private val fragment: StockStoresForOrderFragment,
) : suspend (Exception) -> Unit {
    override suspend fun invoke(exception: Exception) {
        MaterialAlertDialogBuilder(fragment.requireContext(), AppResources.style.ThemeOverlay_Megapteka_AlertDialog)
            .setMessage(AppResources.string.message_empty_route)
            .setPositiveButton(AppResources.string.button_ok, DialogClickListener(25))
            .show()
    }
}
