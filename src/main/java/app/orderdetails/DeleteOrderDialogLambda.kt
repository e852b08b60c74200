/*
 * Shows a confirmation dialog for deleting the order on the order detail screen, then reports an
 * analytics event. It is a suspend function taking Unit, so it can be passed where such a callback
 * is expected. The positive button gets a DialogClickListener built from the fragment and 1, and
 * the negative button gets DialogButtonListener(17). Because app.flow's listener is imported under
 * an alias, the unqualified DialogClickListener is a different class from that one.
 */
package app.orderdetails

import androidx.core.os.bundleOf

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.flow.DialogClickListener as DialogButtonListener

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class DeleteOrderDialogLambda(
    val fragment: OrderDetailFragment
) : suspend (Unit) -> Unit {
    override suspend operator fun invoke(unit: Unit) {
        val context = fragment.requireContext()
        val alertDialogBuilder = MaterialAlertDialogBuilder(
            context,
            R.style.ThemeOverlay_Megapteka_AlertDialog
        ).apply {
            setMessage(R.string.message_sure_delete)
            setPositiveButton(
                R.string.button_yes,
                DialogClickListener(fragment, 1)
            )
            setNegativeButton(R.string.button_no, DialogButtonListener(17))
        }
        alertDialogBuilder.create().show()
        // The event is sent right after the dialog is shown, before the user picks a button. It
        // therefore counts opened prompts, not confirmed deletions.
        AnalyticsReporter.reportEvent(
            AnalyticsEvent(
                "Удаление_заказа",
                bundleOf(
                    Pair("Экран", "Детальная заказа"),
                    Pair("Состояние", null),
                    Pair("Объект действия", "Кнопка")
                )
            )
        )
    }
}
