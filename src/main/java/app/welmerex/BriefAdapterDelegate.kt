/*
 * Shows each order item as one row of a brief list, with its name, brand, brief text and an image.
 * Glide loads the image centre-cropped and uses a small placeholder until it loads.
 */
package app.welmerex

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.ItemListSection
import app.ui.setTextOrHide
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.OrderItem
import com.quarovex.saas.directions.R

class BriefAdapterDelegate : ItemListSection() {

    override fun getLayoutRes(viewType: Int) = R.layout.item_order_item_in_brief

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder = BriefViewHolder(view)

    override fun bindItem(
        viewHolder: RecyclerView.ViewHolder,
        data: DiffItem,
        viewType: Int,
        payloads: List<Any>
    ) {
        // These casts throw unless the holder came from createSectionHolder and the item is an
        // OrderItem.
        viewHolder as BriefViewHolder
        data as OrderItem
        viewHolder.viewBinding.apply {
            tvName.text = data.name
            tvManufacturer.setTextOrHide(data.brandName)
            brief.setTextOrHide(data.brief)
            Glide.with(image).load(data.imageUrl).placeholder(R.drawable.nopic_small).centerCrop().into(image)
        }
    }
}
