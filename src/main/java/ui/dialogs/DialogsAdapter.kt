/*
 * Shows dialogs as list rows and publishes a tapped dialog on a shared flow: holders use this
 * adapter as click listener, and onClick maps the view back to holder, position and item.
 */
package ui.dialogs

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import app.items.DiffItem
import app.items.ItemListSection
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Dialog
import com.quarovex.saas.directions.R
import kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST
import kotlinx.coroutines.flow.MutableSharedFlow
import app.ui.setTextOrHide

class DialogsAdapter : ItemListSection(), View.OnClickListener {

    /**
     * One slot with DROP_OLDEST lets tryEmit from the UI thread always succeed without suspending;
     * with no collector the click is dropped.
     */
    val clickEvents =
        MutableSharedFlow<Dialog>(extraBufferCapacity = 1, onBufferOverflow = DROP_OLDEST)

    @LayoutRes
    override fun getLayoutRes(viewType: Int): Int = R.layout.item_dialog

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return DialogViewHolder(view, this)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>) {
        val holder = holder as DialogViewHolder
        val dialog = item as Dialog

        holder.viewBinding.title.text = dialog.title
        holder.viewBinding.subtitle.setTextOrHide(dialog.subtitle)
        holder.viewBinding.date.text = dialog.datetime
        holder.viewBinding.badge.setTextOrHide(dialog.unreadCount?.toString())

        // Glide ties the request to the image view, so a recycled row's earlier load is replaced
        // rather than landing on the wrong dialog.
        Glide.with(holder.viewBinding.image)
            .load(dialog.imageUrl)
            .into(holder.viewBinding.image)
    }

    override fun onClick(v: View) {
        if(v.tag is DialogViewHolder) {
            val viewHolder =  (v.tag as DialogViewHolder)
            // NO_POSITION means the holder is no longer bound, e.g. during removal, so the click
            // is ignored.
            viewHolder.bindingAdapterPosition.takeIf { it != NO_POSITION }?.let { position ->
                val adapter = (viewHolder.bindingAdapter as? DialogsAdapter?)
                val dialog = adapter?.getItemAt(position) as Dialog?
                if (dialog != null) {
                    adapter?.clickEvents?.tryEmit(dialog)
                }
            }
        }
    }
}
