/*
 * Shows a chat button whose text is visible only when the bound item is true, and turns button
 * taps into clickFlow. Each holder tags its button with itself and registers this adapter as the
 * click listener, so onClick can recover the holder from the tag and check its position before
 * emitting.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.toClickFlow
import app.items.AbstractSection
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ChatButtonSectionAdapter() :
    AbstractSection(), View.OnClickListener {

    /**
     * tryEmit never suspends; the buffer of 5 holds taps for slow collectors, and further taps are
     * dropped.
     */
    val clicks = MutableSharedFlow<Unit>(extraBufferCapacity = 5)
    val clickFlow = clicks.asSharedFlow().toClickFlow()

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_item_detail_chat

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder =
        ChatButtonViewHolder(view, this)

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        holder as ChatButtonViewHolder
        item as Boolean?
        holder.viewBinding.text.visibility = if (item == true) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        if (v.tag is ChatButtonViewHolder) {
            val holder = (v.tag ?: v.getTag(R.id.imageTag)) as ChatButtonViewHolder
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                clicks.tryEmit(Unit)
            }

        }
    }
}
