/*
 * Section whose items each appear as a single image. Each item is passed to Glide unchanged as the
 * load model, with nopic_small shown when loading fails.
 */
package app.inject.factories

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.items.ObjectListSection
import com.bumptech.glide.Glide
import com.quarovex.saas.directions.R

class OrderItemAdapter : ObjectListSection() {

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_order_item_home
    }

    override fun createSectionHolder(viewType: Int, view: View): OrderItemViewHolder {
        return OrderItemViewHolder(view)
    }

    override fun bindItem(
        viewHolder: RecyclerView.ViewHolder,
        data: Any,
        i: Int,
        payloads: MutableList<Any>
    ) {
        // The bare cast is a statement that throws for a foreign holder and smart-casts viewHolder
        // for the lines below.
        viewHolder as OrderItemViewHolder
        Glide.with(viewHolder.viewBinding.image)
            .load(data)
            .error(R.drawable.nopic_small)
            .fitCenter()
            .into(viewHolder.viewBinding.image)
    }
}
