/*
 * A list section of image URLs, each shown in a holder whose root is a ShapeableImageView.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quarovex.saas.directions.R

class ImageConsumableSectionAdapter() :
    app.items.ObjectListSection() {

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_image_consumable

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder =
        ImageConsumableViewHolder(view)

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any, position: Int, payloads: MutableList<Any>) {
        holder as ImageConsumableViewHolder
        // Items must be Strings; Glide loads each one center-cropped into the image view, with the
        // nopic drawable as placeholder while it loads.
        item as String
        holder.viewBinding.let { viewBinding ->
            Glide.with(viewBinding.image).load(item).placeholder(R.drawable.nopic).centerCrop().into(viewBinding.image)
        }
    }
}
