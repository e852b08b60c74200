/*
 * A list section that shows one string per row as a centre-cropped image loaded by Glide. Rows use
 * `item_image` and are held by `ImageViewHolder`.
 */
package app.itemdetails.lambdas

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.ObjectListSection
import com.bumptech.glide.Glide
import com.quarovex.saas.directions.R

class ImageDelegate : ObjectListSection() {
    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return ImageViewHolder(view)
    }

    override fun bindItem(
        viewHolder: RecyclerView.ViewHolder,
        data: Any,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Both casts throw `ClassCastException` if the section is given another holder type or
        // non-string data. The payloads are ignored, so every bind reloads the image.
        viewHolder as ImageViewHolder
        data as String
        Glide.with(viewHolder.viewBinding.image).load(data).centerCrop().into(viewHolder.viewBinding.image)
    }

    override fun getLayoutRes(viewType: Int) = R.layout.item_image
}
