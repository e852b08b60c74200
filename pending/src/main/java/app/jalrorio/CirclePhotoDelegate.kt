package app.jalrorio

import android.view.View
import app.items.ObjectListSection
import com.bumptech.glide.Glide
import com.quarovex.saas.directions.R

internal class CirclePhotoDelegate : ObjectListSection<String, CirclePhotoViewHolder>() {
    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_circle_photo
    }

    override fun createSectionHolder(viewType: Int, view: View): CirclePhotoViewHolder {
        return CirclePhotoViewHolder(view)
    }

    /**
     * Glide.with on the view ties the load to that view, and into() replaces any earlier request
     * when a holder is recycled.
     */
    override fun bindItem(viewHolder: CirclePhotoViewHolder, data: String, position: Int, payloads: MutableList<Any>) {
        Glide.with(viewHolder.viewBinding.secondShapeImageView)
            .load(data)
            .b()
            .into(viewHolder.viewBinding.secondShapeImageView)
    }

}
