/*
 * A list section that puts each bound item, taken as a nullable string, into the header's
 * secondText view, with the same header layout and HeaderViewHolder for every view type.
 */
package app.ui.order_rate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import com.quarovex.saas.directions.R

class HeaderAdapter : AbstractSection() {

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: Any?, payload: ArrayList<Any?>?) {
        val holderView = viewHolder as HeaderViewHolder
        // A non-string item throws ClassCastException here, and a null item leaves the text empty.
        val itemString = item as String?
        holderView.viewBinding.secondText.text = itemString
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.header_order_rate
    }
}
