/*
 * A RecyclerView list section that shows ClientStat rows and reports taps. Each holder registers
 * this adapter as its click listener, and a click is traced back through the view tag to the bound
 * item, which is then emitted on clickFlow for collectors outside the list.
 */
package app.menu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.ItemListSection
import com.quarovex.data.valueobject.ClientStat
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class ClientStatAdapter : ItemListSection(), View.OnClickListener {

    /**
     * The five extra buffer slots let tryEmit queue taps while a collector is busy; once the
     * buffer is full, further taps are dropped.
     */
    val clickFlow = MutableSharedFlow<ClientStat>(extraBufferCapacity = 5)

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: DiffItem,
        position: Int,
        payloads: List<Any>
    ) {
        holder as ClientStatViewHolder
        item as ClientStat
        holder.getBinding().title.text = item.title
        holder.getBinding().title.setTextColor(
            item.resolveTitleColor(holder.getBinding().title.context)
        )
        holder.getBinding().body.text = item.body
        payloads.isEmpty()
    }

    override fun onClick(v: View) {
        if (v.tag !is ClientStatViewHolder) return
        val holder = v.tag as ClientStatViewHolder
        val currentItemPosition = holder.bindingAdapterPosition
        // NO_POSITION means the holder no longer maps to an adapter position, for example after
        // its row was removed, so that tap is ignored.
        if (currentItemPosition == RecyclerView.NO_POSITION) return
        val adapter = (holder.bindingAdapter as? ClientStatAdapter) ?: return
        val item = adapter.getItemAt(currentItemPosition) as? ClientStat ?: return
        clickFlow.tryEmit(item)
    }

    override fun createSectionHolder(viewType: Int, rootView: View): RecyclerView.ViewHolder {
        return ClientStatViewHolder(rootView, this)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_client_stat
    }
}
