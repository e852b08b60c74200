/*
 * Handles the order-type button on an item card. Items with similar items go to the similar-items
 * screen. Others log a preorder or discounted analytics event, build a readable source label and
 * navigate to checkout. When the adapter's searchItems accepts the item's cart warning code, the
 * warning appears first and navigation waits for its action. That action is wrapped in
 * SuspendCallbackReference to fit the suspend callback type.
 */
package app.cart

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.OrderType
import com.quarovex.saas.directions.ActionToSimilarItems

class OrderTypeActionLambda(
    private val fragment: BaseCartFragment
) {
    suspend operator fun invoke(item: Item) {
        // A null hasSimilar counts as false, so only true skips the analytics and checkout path.
        if (item.hasSimilar == true) {
            fragment.findNavController().navigate(
                ActionToSimilarItems(item.id)
            )
            return
        }
        when (item.type) {
            OrderType.PREORDER -> {
                AnalyticsReporter.reportEvent(
                    AnalyticsEvent(
                        "Нажатие_на_Предзаказ",
                        bundleOf(
                            "Экран" to fragment.primaryName,
                            "Состояние" to fragment.secondaryName,
                            "Место" to item.source?.title,
                            "Товар" to item.toAnalyticsMap(),
                        )
                    )
                )
            }

            OrderType.DISCOUNTED -> {
                AnalyticsReporter.reportEvent(
                    AnalyticsEvent(
                        "Нажатие_на_Уценка",
                        bundleOf(
                            "Экран" to fragment.primaryName,
                            "Состояние" to fragment.secondaryName,
                            "Место" to item.source?.title,
                            "Товар" to item.toAnalyticsMap(),
                        )
                    )
                )
            }

            else -> { /* no-op */ }
        }
        // For example, a preorder item from source X on screen S with no secondary name yields
        // Кнопка «Предзаказ» в карточке товара из «X» на экране «S»; each missing part is left
        // out.
        val source = StringBuilder()
        source.append("Кнопка ")
        when (item.type) {
            OrderType.PREORDER -> source.append("«Предзаказ»")
            OrderType.DISCOUNTED -> source.append("«Уценка»")
            else -> { /* no-op */ }
        }
        source.append(" в карточке товара ")
        item.source?.let {
            source.append("из «${it.title}» ")
        }
        fragment.primaryName?.let {
            source.append("на экране «$it» ")
        }
        fragment.secondaryName?.let {
            source.append("в состоянии «$it»")
        }
        val navigateToOrder = NavigateToOrderAction(fragment, item, source)
        // Unlike AddCartWarningLambda, this check does not look at the item's event type.
        if (item.addCartWarning != null && fragment.createAdapter().searchItems(item.addCartWarning?.code) == true) {
            fragment.showCartWarning(
                warning = item.addCartWarning!!,
                onActionClick = SuspendCallbackReference(navigateToOrder)
            )
        } else {
            navigateToOrder()
        }
    }
}
