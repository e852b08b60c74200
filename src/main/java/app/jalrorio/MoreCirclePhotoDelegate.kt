/*
 * A list section that shows the count of photos not displayed, as a "+N" label in
 * `item_more_circle_photo`.
 */
package app.jalrorio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import com.quarovex.saas.directions.R

internal class MoreCirclePhotoDelegate : AbstractSection() {
    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_more_circle_photo
    }

    override fun createSectionHolder(viewType: Int, view: View): MoreCirclePhotoViewHolder {
        return MoreCirclePhotoViewHolder(view)
    }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        viewHolder as MoreCirclePhotoViewHolder
        // An item of 3 shows "+3". A null item shows "+null", and an item that is not an `Int`
        // throws `ClassCastException`.
        viewHolder.viewBinding.secondTextView.text = "+${item as Int?}"
    }

}
