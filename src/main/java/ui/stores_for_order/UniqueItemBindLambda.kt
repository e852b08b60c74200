/*
 * Fills the item panel in the fragment's binding from the current unique item: image, name, total
 * amount, per-unit price and the shopper counter. A null item leaves every view showing whatever
 * was bound before.
 */
package ui.stores_for_order

import android.view.View
import app.flow3.formatPrice
import app.flow3.formatPriceExact
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.UniqueItem
import com.quarovex.saas.directions.R

class UniqueItemBindLambda(
    private val fragment: UniqueStoresFragment
) : suspend (UniqueItem?) -> Unit {
    override suspend operator fun invoke(item: UniqueItem?) {
        if (item != null) {
            // Glide ties the request to the image view and shows the small placeholder until the
            // image has loaded.
            Glide.with(fragment.viewBinding.item.itemImage).load(item.imageUrl).placeholder(R.drawable.nopic_small)
                .into(fragment.viewBinding.item.itemImage)
            fragment.viewBinding.item.itemName.text = item.name
            fragment.viewBinding.item.itemAmount.text = formatPrice(item.amount, fragment.requireContext())
            fragment.viewBinding.item.itemPrice.text = fragment.getString(
                R.string.format_price_count,
                formatPriceExact(item.price, fragment.requireContext())
            )
            // The per-unit price is hidden when exactly one unit is requested
            fragment.viewBinding.item.itemPrice.visibility = if (item.requestedQuantity.compareTo(1) == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // The counter takes the requested and maximum quantities straight from the item.
            fragment.viewBinding.item.itemShopper.updateCount(item.requestedQuantity, item.maxQuantity, false)
        }
    }
}
