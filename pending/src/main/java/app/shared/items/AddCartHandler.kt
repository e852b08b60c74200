/*
 * Handles a tap on an item's button in the items-sharing dialog. An item that has similar items
 * opens the item screen, and nothing else happens. Otherwise, pre-order and discounted items
 * report an analytics event. Then an ActionTask with selector 0, which navigates to checkout, runs
 * either at once or from a warning dialog. The dialog's view model decides from the warning code
 * whether the warning is shown, and the listeners attached to the alert receive the action.
 */
package app.shared.items

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.cart.itemToPriceMap
import app.databinding.AddToCartTooltipBinding
import app.text.normalizeSpaces
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.OrderType
import com.quarovex.saas.directions.ActionToItem
import com.quarovex.saas.ma.ui.items_shared.ItemsSharedDialog

// Обработка нажатия на кнопку товара на экране шэринга: аналитика, предупреждение и переход.
internal class AddCartHandler(private val dialog: ItemsSharedDialog) : suspend (Item) -> Unit {
    
    override suspend fun invoke(item: Item) {
        // hasSimilar is nullable, so only an explicit true takes this path; null and false fall
        // through.
        if (item.hasSimilar == true) {
            dialog.findNavController().navigate(ActionToItem(item.id))
            return
        }

        // Only PREORDER and DISCOUNTED produce an event; every other type goes straight on to the
        // action step.
        when (item.type) {
            OrderType.PREORDER -> {
                val place = item.source?.place
                val itemMap = itemToPriceMap(item)

                // The state is always sent as null, and the place is null when the item has no
                // source.
                val params = bundleOf(
                    "Экран" to "Шэринг товаров",
                    "Состояние" to null,
                    "Место" to place,
                    "Товар" to itemMap
                )

                AnalyticsReporter.reportEvent(
                    AnalyticsEvent(
                        eventName = "Нажатие_на_Предзаказ",
                        eventParams = params
                    )
                )
            }
            OrderType.DISCOUNTED -> {
                val place = item.source?.place
                val itemMap = itemToPriceMap(item)

                val params = bundleOf(
                    "Экран" to "Шэринг товаров",
                    "Состояние" to null,
                    "Место" to place,
                    "Товар" to itemMap,
                )

                AnalyticsReporter.reportEvent(
                    AnalyticsEvent(
                        eventName = "Нажатие_на_Уценка",
                        eventParams = params
                    )
                )
            }
            else -> {}
        }

        // Selector 0 makes the task navigate to checkout for this item; one instance serves every
        // path below.
        val action = ActionTask(dialog, item, 0)

        val warning = item.addCartWarning
        // With no warning there is no dialog, and checkout opens immediately.
        if (warning == null) {
            action.invoke()
            return
        }

        // A false result from searchItems for the warning code skips the dialog and runs the
        // action as though there were no warning.
        if (dialog.viewModel.searchItems(warning.code)) {
            val view = AddToCartTooltipBinding.inflate(
                LayoutInflater.from(dialog.requireContext())
            )
            // The warning text is HTML; it is parsed with flags 0 and with no image getter or tag
            // handler, and its spaces are then normalized.
            view.text.text = normalizeSpaces(HtmlCompat.fromHtml(warning.text, 0, null, null))
            view.button.text = warning.button?.text
            // The action button is hidden when the warning has no button or the button text is
            // null or empty.
            view.button.visibility =
                if (!warning.button?.text.isNullOrEmpty()) View.VISIBLE else View.GONE

            val alertDialog = AlertDialog.Builder(dialog.requireContext())
                .setView(view.root)
                .setOnDismissListener(
                    WarningDismissListener(warning, action, 0)
                )
                .create()
            alertDialog.window
            alertDialog.show()

            // The close and action listeners are attached after show(), and each is given the
            // alert dialog.
            view.closeButton.setOnClickListener(
                WarningCloseListener(alertDialog, 0)
            )

            view.button.setOnClickListener(
                WarningActionListener(alertDialog, warning, dialog, action, 0)
            )
        } else {
            action.invoke()
        }
    }
}
