/*
 * Binds one item into the fragment's item card: its image, name, amount, unit price and quantity
 * all go into views reached through the fragment's binding.
 */
package app.checkdetail

import androidx.core.view.isGone
import app.flow3.formatPrice
import app.flow3.formatPriceExact
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.UniqueItem
import com.quarovex.saas.directions.R

/**
 * Fills the item card with the given item; a null item leaves it unchanged.
 */
class ItemBinder(
    private val fragment: UniqueOrderStoresMapFragment
) {

    fun bind(item: UniqueItem?) = with(fragment) {
        // A null item returns without touching any view, so the card keeps whatever an earlier
        // bind wrote.
        if (item != null) {
            Glide.with(binding.itemLayout.itemImage)
                .load(item.imageUrl)
                .b()
                .m(R.drawable.nopic_small)
                .into(binding.itemLayout.itemImage)
            binding.itemLayout.itemName.text = item.name
            binding.itemLayout.itemAmount.text = item.amount.formatPrice(requireContext())
            binding.itemLayout.itemPrice.text = getString(
                R.string.format_price_count,
                item.price.formatPriceExact(requireContext())
            )
            // The unit price line is hidden only when exactly one is requested; zero or any larger
            // count shows it.
            binding.itemLayout.itemPrice.isGone = item.requestedQuantity == 1
            binding.itemLayout.itemQuantity.setQuantity(item.requestedQuantity, item.maxQuantity, false)
        }
    }

}
