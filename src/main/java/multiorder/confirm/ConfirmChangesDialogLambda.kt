/*
 * Compares a pair of MultiCheck snapshots, old first and new second, and picks one alert text from
 * their positive item counts and total amounts.
 */
package multiorder.confirm

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.multi_order_confirm.MultiOrderConfirmFragment

/**
 * Shows a dialog when the confirmed order differs from the previous one in items or total.
 */
internal class ConfirmChangesDialogLambda(
  private val fragment: MultiOrderConfirmFragment
) : suspend (Pair<MultiCheck, MultiCheck>) -> Unit {
  override suspend fun invoke(data: Pair<MultiCheck, MultiCheck>) {
      val old = data.first
      val new = data.second
       
       // Counts positive items across all checks by collecting them into one list and taking its
       // size, so checks with 2 and 3 positive items give 5.
       val oldItemCount = old.checks.fold(mutableListOf<Any>()) { acc, cur ->
        acc.addAll(cur.positiveItems)
        acc
      }.size
       
       val newItemCount = new.checks.fold(mutableListOf<Any>()) { acc, cur ->
        acc.addAll(cur.positiveItems)
        acc
      }.size
       
       val title: String
       val message: String
      // A count change wins even if the total also moved; only equal counts reach the amount
      // comparisons, and equal counts with equal totals return without showing a dialog.
      when {
        oldItemCount != newItemCount -> {
          title = fragment.getString(R.string.label_some_items_unavailable)
          message = fragment.getString(R.string.label_some_items_unavailable_body)
        }
        old.amountTotal < new.amountTotal -> {
          title = fragment.getString(R.string.label_order_sum_increased)
          message = fragment.getString(R.string.label_order_sum_increased_body)
        }
        old.amountTotal > new.amountTotal -> {
          title = fragment.getString(R.string.label_order_sum_decreased)
          message = fragment.getString(R.string.label_order_sum_decreased_body)
        }
        else -> return
      }
      // The OK button has an empty handler, so it only dismisses the dialog.
      MaterialAlertDialogBuilder(
        fragment.requireContext(),
        R.style.ThemeOverlay_Megapteka_AlertDialog
      )
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.button_ok) { _, _ -> }
        .show()
  }
}
