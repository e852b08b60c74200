/*
 * Suspend callback that compares an old and a new Check. When their item count or total differs,
 * it shows an alert with a matching title and body and one OK button that dismisses it.
 */
package app.order

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Check
import com.quarovex.saas.directions.R as AppResources
import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment

class PriceChangeDialog(
    private val fragment: OrderConfirmFragment
) : suspend (Pair<Check, Check>) -> Unit {
    override suspend fun invoke(pair: Pair<Check, Check>) {
        val old = pair.first
        val new = pair.second
        val title: String?
        val message: String?
        when {
            // Item count is checked first, so it wins over a change in total. For example, 3 items
            // against 2 shows the unavailable message even if the sum also changed.
            old.positiveItems.size != new.positiveItems.size -> {
                title = fragment.getString(AppResources.string.label_some_items_unavailable)
                message = fragment.getString(AppResources.string.label_some_items_unavailable_body)
            }
            (old.amountTotal ?: old.amount) < (new.amountTotal ?: new.amount) -> {
                // Totals use amountTotal and fall back to amount when it is null. With equal item
                // counts, old 500 and new 450 reach the decreased branch, and equal totals return
                // without a dialog.
                title = fragment.getString(AppResources.string.label_order_sum_increased)
                message = fragment.getString(AppResources.string.label_order_sum_increased_body)
            }
            (old.amountTotal ?: old.amount) > (new.amountTotal ?: new.amount) -> {
                title = fragment.getString(AppResources.string.label_order_sum_decreased)
                message = fragment.getString(AppResources.string.label_order_sum_decreased_body)
            }
            else -> return
        }
        MaterialAlertDialogBuilder(fragment.requireContext(), AppResources.style.ThemeOverlay_Megapteka_AlertDialog)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(AppResources.string.button_ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
