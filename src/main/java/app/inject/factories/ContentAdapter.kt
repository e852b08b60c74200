/*
 * Lists SpecialBlock entries as single-text rows and turns row taps into SpecialBlock values on
 * blockClicks. Each ContentViewHolder tags its row with itself and registers this adapter as the
 * row's click listener. onClick reads the holder back from the tag, maps its adapter position to
 * the item and emits it for a collector.
 */
package app.inject.factories

import app.items.DiffItem
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.items.ItemListSection
import com.quarovex.data.valueobject.SpecialBlock
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class ContentAdapter : ItemListSection(), View.OnClickListener {

    /**
     * No replay. When a collector lags and the buffer is full, tryEmit drops the click.
     */
    val blockClicks = MutableSharedFlow<SpecialBlock>(extraBufferCapacity = 5)

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, data: DiffItem, position: Int, payloads: List<Any>) {
        (viewHolder as ContentViewHolder).viewBinding.text.text = (data as SpecialBlock).name
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_content
    }

    override fun createSectionHolder(viewType: Int, view: View): ContentViewHolder {
        return ContentViewHolder(view, this)
    }

    override fun onClick(v: View) {
        if (v.tag is ContentViewHolder) {
            val holder = v.tag as ContentViewHolder
            val position = holder.bindingAdapterPosition
            // -1 is RecyclerView.NO_POSITION, which occurs for a row that is being removed or is
            // not bound yet. Taps on such rows are ignored.
            if (position != -1) {
                // The item is read through the adapter that the holder reports, and a tap is
                // dropped if that adapter is not a ContentAdapter.
                val adapter = holder.bindingAdapter as? ContentAdapter
                if (adapter != null) {
                    val block = adapter.getItemAt(position) as SpecialBlock?
                    if (block != null) {
                        adapter.blockClicks.tryEmit(block)
                    }
                }
            }
        }
    }
}
