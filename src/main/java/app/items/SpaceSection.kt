/*
 * Blank spacer row 16 dp tall that always counts as a row via isSpacer; binding does nothing and
 * the height is set once when the holder is created.
 */
package app.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils
import com.quarovex.core.ui.R

class SpaceSection : AbstractSection() {

    val spaceHeight = 16

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
    }

    override fun createSectionHolder(layoutRes: Int, view: View): RecyclerView.ViewHolder {
        val holder = ItemViewHolder(view)
        val spaceHeightPx = DimensionUtils.dpToPx(spaceHeight)
        view.layoutParams?.apply {
            height = spaceHeightPx

            // Reassigning makes the view request layout; a view without layoutParams keeps its
            // inflated height.
            view.layoutParams = this
        }
        return holder
    }

    override fun getLayoutRes(layoutRes: Int): Int =
        R.layout.item_space

}
