/*
 * Binds one Goods value into the item_goods_detail row of a sectioned list. The section supplies
 * the layout and a GoodsDetailViewHolder, and bindItem fills in the name, the circle-cropped image
 * and the HTML description.
 */
package app.goods.detail

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.common.htmlToSpannable
import app.items.AbstractSection
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Goods
import com.quarovex.saas.directions.R

class GoodsDetailAdapter : AbstractSection() {

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_goods_detail

    override fun createSectionHolder(viewType: Int, view: View) = GoodsDetailViewHolder(view)

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        holder as GoodsDetailViewHolder
        // A null item binds nothing, so the views keep what they already show.
        item as Goods?
        item?.let {
            with(holder.viewBinding) {
                name.text = it.name
                // Glide is tied to the image view, so loading into it again when the holder is
                // reused replaces the earlier request.
                Glide.with(holder.viewBinding.image)
                    .load(it.detailImageUrl)
                    .circleCrop()
                    .into(holder.viewBinding.image)
                text.text = it.text?.htmlToSpannable()
            }
        }
    }
}
