/*
 * Binds Item objects into ordered-item rows, using the item_ordered_earlier layout and
 * OrderedItemViewHolder, which exposes the row's view binding.
 */
package app.ordered.earlier

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import app.flow3.formatPrice
import app.ui.setTextOrHide
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.directions.R

class OrderedItemAdapter : AbstractSection() {

    override fun getLayoutRes(viewType: Int) = R.layout.item_ordered_earlier

    override fun createSectionHolder(viewType: Int, view: View) = OrderedItemViewHolder(view)

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        holder as OrderedItemViewHolder
        // A null item clears the name and price text and loads a null image. Any other type throws
        // ClassCastException.
        val item = item as Item?
        holder.viewBinding.apply {
            tvName.text = item?.name
            tvManufacturer.setTextOrHide(item?.brandName)
            tvAmount.text = item?.let { formatPrice(it.price, root.context) }
            // Glide ties the request to the image view, so a reused row's earlier load is replaced
            // by this one.
            Glide.with(image).load(item?.imageUrl)
                .placeholder(R.drawable.nopic_small)
                .centerCrop()
                .into(image)
        }
    }
}
