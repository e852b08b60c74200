/*
 * A list section that shows each PropertyRich entry's name and turns row taps into values on a
 * shared flow. Each view holder stores itself in its row's tag and sets this section as the row's
 * click listener. onClick reads that tag back, resolves the row's current position and adapter,
 * and emits the entry at that position on clickEvents, which clicks exposes through
 * FlowConverters.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.FlowConverters
import app.items.DiffItem
import app.items.ItemListSection
import com.quarovex.data.valueobject.PropertyRich
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class RichPropertySection : ItemListSection(), View.OnClickListener {

    /**
     * Five buffer slots, no replay: a new collector gets no earlier click.
     */
    val clickEvents = MutableSharedFlow<Any>(extraBufferCapacity = 5)
    val clicks = FlowConverters.toFlow(clickEvents.asSharedFlow())

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return RichPropertyViewHolder(view, this)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_new_screen_property
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>) {
        val vh = holder as RichPropertyViewHolder
        item as PropertyRich
        vh.viewBinding.secondTextView.text = item.name
    }

    override fun onClick(v: View) {
        if (v.tag is RichPropertyViewHolder) {
            val tag = v.tag as RichPropertyViewHolder
            val position = tag.bindingAdapterPosition
            // -1 is RecyclerView's no-position value, which a row can report while it is being
            // removed or before it is laid out; taps in that state are dropped.
            if (position != -1) {
                val adapter = tag.bindingAdapter
                if (adapter is RichPropertySection) {
                    with(adapter) {
                        this.getItemAt(position)?.let {
                            clickEvents.tryEmit(it)
                        }
                    }
                }
            }
        }
    }
}
