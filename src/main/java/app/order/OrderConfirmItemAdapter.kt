/*
 * Shows each store item on the order confirmation list with its name, optional brand and discount
 * reason, total amount, a quantity and unit price line for multiple units, and an image loaded
 * with Glide. The section supplies the layout, creates ItemOrderConfirmViewHolder for it, and
 * binds ItemInStore data into that holder's view binding.
 */
package app.order

import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem

import android.view.View
import app.flow3.formatPrice
import app.items.ItemListSection
import app.ui.setTextOrHide
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.ItemInStore
import com.quarovex.saas.directions.R

class OrderConfirmItemAdapter : ItemListSection() {

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_order_confirm_item
    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: DiffItem,
        position: Int,
        payloads: List<Any>
    ) {
        // Both casts throw ClassCastException if the section is given another holder or item type.
        val viewHolder = holder as ItemOrderConfirmViewHolder
        val data = item as ItemInStore
        viewHolder.viewBinding.apply {
            name.text = data.name
            tvManufacturer.setTextOrHide(data.brandName)
            tvShelfLife.setTextOrHide(data.discountReason)
            price.text = formatPrice(data.amount, viewHolder.itemView.context)
            val quantity = data.availableQuantity
            // Views are recycled, so the else branch must hide the line again; with a quantity of
            // 1 or less only the amount shows.
            if (quantity > 1) {
                tvQuantityAndPrice.visibility = View.VISIBLE
                tvQuantityAndPrice.text = viewHolder.itemView.resources.getString(
                    R.string.format_quantity_price_amount,
                    quantity,
                    formatPrice(data.price, viewHolder.itemView.context)
                )
            } else {
                tvQuantityAndPrice.visibility = View.GONE
            }
            Glide.with(image)
                .load(data.imageUrl)
                .placeholder(R.drawable.nopic_small)
                .fitCenter()
                .into(image)
        }
    }

    override fun createSectionHolder(itemViewType: Int, view: View): RecyclerView.ViewHolder {
        return ItemOrderConfirmViewHolder(view)
    }
}
