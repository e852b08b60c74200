/*
 * Section with one fixed info layout; its holders are plain ViewHolders, and binding writes
 * nothing into the views.
 */
package app.goods.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import com.quarovex.saas.directions.R

class GoodsInfoAdapter : AbstractSection() {
    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_goods_info
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        // The cast throws ClassCastException for any non-null item other than Unit.
        item as Unit?

    }
}
