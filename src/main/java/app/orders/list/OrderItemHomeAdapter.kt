/*
 * A list section that shows each item, an image address string, as a picture loaded by Glide, with
 * a small placeholder drawable shown until the load completes.
 */
package app.orders.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils
import app.items.ObjectListSection
import com.bumptech.glide.Glide
import com.quarovex.saas.directions.R

class OrderItemHomeAdapter : ObjectListSection() {

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_order_item_home
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return OrderItemHomeViewHolder(view)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, data: Any, index: Int, payloads: MutableList<Any>) {
        val viewHolder = holder as OrderItemHomeViewHolder
        val uri = data as String
        // Elevation grows by one pixel per index on top of dp(4), so later images sit above
        // earlier ones; for example, index 3 gets dp(4) plus 3.
        viewHolder.viewBinding.image.also { image ->
            image.elevation = (index + DimensionUtils.dp(4)).toFloat()
        }

        viewHolder.viewBinding.image.also { image ->
            Glide.with(image).load(uri).placeholder(R.drawable.nopic_small).centerCrop().into(image)
        }
    }
}
