/*
 * A list section of properties that shows each name and emits the tapped Property into clicks,
 * exposed as clickFlow after toClickFlow. Each holder registers this adapter as its listener, and
 * onClick reads the holder from the view's tag and looks up the item through the holder's bound
 * adapter.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.toClickFlow
import app.items.DiffItem
import app.items.ItemListSection
import com.quarovex.data.valueobject.Property
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PropertySectionAdapter : app.items.ItemListSection(), View.OnClickListener {
    val clicks = MutableSharedFlow<Property>(extraBufferCapacity = 5)
    val clickFlow = clicks.asSharedFlow().toClickFlow()

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_new_screen_property

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder =
        PropertyViewHolder(view, this)

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: DiffItem,
        position: Int,
        payloads: List<Any>
    ) {
        holder as PropertyViewHolder
        item as Property
        holder.viewBinding.secondTextView.text = item.name
    }

    override fun onClick(v: View) {
        if (v.tag is PropertyViewHolder) {
            val holder = v.tag as PropertyViewHolder
            // Taps on detached holders are ignored, and the item comes from the holder's own bound
            // adapter, so a holder bound to another adapter type or a null item emits nothing.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                (holder.bindingAdapter as? PropertySectionAdapter)?.let { adapter ->
                    (adapter.getItemAt(holder.bindingAdapterPosition) as Property?)
                        ?.let { item ->
                            adapter.clicks.tryEmit(item)
                        }
                }
            }
        }
    }
}
