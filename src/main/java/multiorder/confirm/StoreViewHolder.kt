/*
 * Holds the views of one store row in the multi-order confirmation list. On creation it wires two
 * nested lists, warnings and order items, each behind its own adapter. It registers the
 * StoresAdapter as click listener on four views and tags each with this holder, so the listener
 * can find the row a click came from.
 */
package multiorder.confirm

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.WarningAdapterDelegate
import app.delegate.ViewBindingDelegate
import app.order.OrderConfirmItemAdapter
import app.ui.SectionDividerDecoration
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ItemStoreForMultiOrderBinding

class StoreViewHolder(itemView: View, onClickListener: StoresAdapter) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Obtained through the delegate, which applies RootViewMapper to this holder's item view.
     */
    val viewBinding: ItemStoreForMultiOrderBinding by ViewBindingDelegate(RootViewMapper())
    val headerAdapter = WarningAdapterDelegate()
    val scheduleAdapter = OrderConfirmItemAdapter()

    init {
        with(viewBinding) {
            // The nested lists scroll with the outer list and run no item animations.
            warningsRecyclerView.isNestedScrollingEnabled = false
            warningsRecyclerView.itemAnimator = null
            warningsRecyclerView.adapter = ConcatAdapter(headerAdapter)

            scheduleText.setOnClickListener(onClickListener)
            // The tag is what StoresAdapter.onClick reads back to find the holder and its
            // position.
            scheduleText.tag = this@StoreViewHolder
            schedule.setOnClickListener(onClickListener)
            schedule.tag = this@StoreViewHolder
            address.setOnClickListener(onClickListener)
            address.tag = this@StoreViewHolder
            accessibility.setOnClickListener(onClickListener)
            accessibility.tag = this@StoreViewHolder

            itemsRecyclerView.isNestedScrollingEnabled = false
            itemsRecyclerView.itemAnimator = null
            itemsRecyclerView.adapter = ConcatAdapter(scheduleAdapter)

            val drawable = ContextCompat.getDrawable(root.context, R.drawable.divider_light)
            // Expects the items list to already have a LinearLayoutManager from the layout;
            // otherwise this cast throws.
            val orientation = (itemsRecyclerView.layoutManager as LinearLayoutManager).orientation
            val sectionDividerDecoration =
                SectionDividerDecoration(drawable, orientation, true, false)
            // Dividers are drawn only for the schedule adapter's section.
            sectionDividerDecoration.addSection(scheduleAdapter)
            itemsRecyclerView.addItemDecoration(sectionDividerDecoration)
        }
    }
}
