/*
 * Shows ItemInStore entries as one list section. Every row is inflated from a single layout
 * whatever the view type, held by a StoreForMultiOrderItemViewHolder that is given this adapter,
 * and filled with the item's name, quantity text and exact price.
 */
package app.multiorder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.flow3.formatPriceExact
import app.items.DiffItem
import app.items.ItemListSection
import com.quarovex.data.valueobject.ItemInStore
import com.quarovex.saas.directions.R

class StoresItemsAdapter : ItemListSection(), View.OnClickListener {

    override fun onClick(v: View) {
        // The view's tag must be the holder. The lookup stops quietly if the tag is anything else,
        // if the holder has no adapter position, or if it is bound to another adapter type.
        val holder = v.tag as? StoreForMultiOrderItemViewHolder ?: return
        val itemPosition = holder.bindingAdapterPosition
        if (itemPosition == RecyclerView.NO_POSITION) return
        val adapter = holder.bindingAdapter as? StoresItemsAdapter ?: return
        // The clicked store is looked up but not acted on.
        val storeInfo = adapter.getItemAt(itemPosition) as ItemInStore
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_store_for_multi_order_item
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return StoreForMultiOrderItemViewHolder(view, this)
    }

    /**
     * payloads are not read, so every bind sets all three fields. The casts throw
     * ClassCastException if the section is handed another holder or item type.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>) {
        val viewHolder = holder as StoreForMultiOrderItemViewHolder
        val storeInfo = item as ItemInStore
        val context = viewHolder.itemView.context
        viewHolder.viewBinding.apply {
            dragName.text = storeInfo.name
            dragAvailable.text = storeInfo.describeQuantity(context)
            dragAmount.text = formatPriceExact(storeInfo.price, context)
        }
    }
}
