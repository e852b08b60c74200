/*
 * Shows a paged list of chat messages, picking the own or operator layout for each item and using
 * those layout ids as the view types that createSectionHolder expects. isSelectable marks where
 * date headers go, and onItemBound fills each header with the message's formatted date. Clicks on
 * operator messages are traced back to their item and emitted on clicks.
 */
package app.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.ItemListener
import app.items.PagingSection
import com.quarovex.data.valueobject.Message
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

internal class MessagesAdapter : PagingSection(), View.OnClickListener, ItemListener {
    /**
     * Holds up to five clicks that collectors have not yet received; tryEmit never suspends, so a
     * click is lost when that buffer is full, and it is also dropped when nothing is collecting.
     */
    val clicks = MutableSharedFlow<Message>(extraBufferCapacity = 5)

    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem?, position: Int, payloads: MutableList<Any>) {
        (holder as MessageViewHolder).bind(item as Message?)
    }

    // A date header starts each group of messages sharing the same date
    override fun isSelectable(position: Int): Boolean = position == 0 ||
            (getItemAt(position) as Message?)?.formatDate() != (getItemAt(position - 1) as Message?)?.formatDate()

    override fun onItemBound(position: Int, view: View) = with(view as TextView) {
        text = (getItemAt(position) as Message?)?.formatDate()
    }

    /**
     * Only views tagged with an OperatorMessageViewHolder react, and nothing is emitted when the
     * holder has no bound position or its item is null.
     */
    override fun onClick(v: View) {
        (v.tag as? OperatorMessageViewHolder)?.let { viewHolder ->
            viewHolder.bindingAdapterPosition.takeIf { position -> position != RecyclerView.NO_POSITION }?.let { position ->
                (viewHolder.bindingAdapter as? MessagesAdapter)?.let { adapter ->
                    (adapter.getItemAt(position) as Message?)?.let { item ->
                        adapter.clicks.tryEmit(item)
                    }
                }
            }
        }
    }

    override fun getItemCount2(): Int = R.layout.header_dialog_date

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder = when (viewType) {
        R.layout.item_own_message -> OwnMessageViewHolder(view, this)
        R.layout.item_operator_message -> OperatorMessageViewHolder(view, this)
        else -> throw IllegalArgumentException()
    }

    /**
     * A null item, or one whose isOwn is false, gets the operator layout.
     */
    override fun getLayoutRes(position: Int): Int = if ((getItemAt(position) as Message?)?.isOwn == true) {
        R.layout.item_own_message
    } else {
        R.layout.item_operator_message
    }
}
