/*
 * A list section that shows one photo per row. It inflates `item_circle_photo`, wraps each view in
 * `CirclePhotoViewHolder`, and loads the row's data into the image view with Glide.
 */
package app.jalrorio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.ObjectListSection
import com.bumptech.glide.Glide
import com.quarovex.saas.directions.R

internal class CirclePhotoDelegate : ObjectListSection() {
    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_circle_photo
    }

    override fun createSectionHolder(viewType: Int, view: View): CirclePhotoViewHolder {
        return CirclePhotoViewHolder(view)
    }

    /**
     * The casts require a `CirclePhotoViewHolder` and a `String` item. Any other type throws
     * `ClassCastException`.
     */
    override fun bindItem(viewHolder: RecyclerView.ViewHolder, data: Any, position: Int, payloads: MutableList<Any>) {
        viewHolder as CirclePhotoViewHolder
        data as String
        // Glide is tied to the image view and loads into that same view, so loading into a
        // recycled view replaces the request made for its previous row.
        Glide.with(viewHolder.viewBinding.secondShapeImageView)
            .load(data)
            .centerCrop()
            .into(viewHolder.viewBinding.secondShapeImageView)
    }

}
