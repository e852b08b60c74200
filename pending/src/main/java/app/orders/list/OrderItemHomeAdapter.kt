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

    override fun bindItem(holder: RecyclerView.ViewHolder, data: Any, index: Int, payloads: List<Any?>) {
        val viewHolder = holder as OrderItemHomeViewHolder
        val uri = data as String
        // Elevation grows with index, so later items draw above earlier ones; index 2 gives 2 plus
        // dp(4).
        viewHolder.viewBinding.firstImage.also { image ->
            image.elevation = index + DimensionUtils.dp(4)
        }

        viewHolder.viewBinding.secondImage.also { image ->
            Glide.with(image).load(uri).m(R.drawable.nopic_smallest).h().into(image)
        }
    }
}
