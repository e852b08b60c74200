/*
 * Writes an upper-cased action label into a `SpanBuilder`: a verb, a space appended as a styled
 * element, then either the item's availability label or its formatted price. The path is fixed by
 * constructor argument order. `(item, fragment)` gives kind 1, the order-type verb plus the price;
 * `(fragment, item)` gives kind 0, the buy verb plus the availability label. Both paths resolve
 * strings through the fragment, and the `requireContext` calls need the fragment to be attached.
 */
package app.itemdetails

import app.common.appendElement
import app.flow3.PriceFormatter
import app.span.SpanBuilder
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.OrderType
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import java.util.Locale

/**
 * Buy button label in upper case.
 * 0: buy label and the item's label
 * 1: order type label and the item's price
 */
class ItemPriceSpanBuilder private constructor(
    private val kind: Int,
    private val item: Item,
    private val fragment: ItemDetailsFragment
) : (SpanBuilder) -> Unit {

    constructor(item: Item, fragment: ItemDetailsFragment)
            : this(1, item, fragment)

    constructor(fragment: ItemDetailsFragment, item: Item)
            : this(0, item, fragment)

    override fun invoke(p1: SpanBuilder) {
        p1.run {
            // Only kinds 0 and 1 can occur, because the private constructor is reached only
            // through the two public ones.
            if (kind == 0) {
                // `Locale.ROOT` keeps upper-casing the same on every device locale; with a Turkish
                // locale, for example, "i" would otherwise become a dotted capital.
                append(
                    fragment.getString(R.string.button_buy)
                        .uppercase(
                            Locale.ROOT,
                        ),
                )
                // The separator uses span function kind 7 here and kind 6 in the price branch, so
                // the two labels can style their gap differently.
                appendElement(
                    " ",
                    ItemDetailsSpanFunction(fragment, 7),
                )
                append(
                    Item.getAvailabilityLabel(item, fragment.requireContext()).toString().uppercase(Locale.ROOT),
                )
            } else {
                append(
                    when (item.type) {
                        OrderType.STORE -> fragment.getString(R.string.button_buy)
                        OrderType.STOCK -> fragment.getString(R.string.button_buy)
                        OrderType.PREORDER -> fragment.getString(R.string.button_preorder)
                        OrderType.DISCOUNTED -> fragment.getString(R.string.button_order_discounted)
                    }.uppercase(
                        Locale.ROOT,
                    ),
                )
                appendElement(
                    " ",
                    ItemDetailsSpanFunction(fragment, 6),
                )
                // `toString()` turns the formatted price into a plain string before upper-casing,
                // so any styling the formatter attached is dropped.
                append(
                    PriceFormatter.formatPrice(
                        item.price,
                        fragment.requireContext(),
                    ).toString().uppercase(Locale.ROOT),
                )
            }
        }
    }
}
