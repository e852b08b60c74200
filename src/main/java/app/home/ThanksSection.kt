/*
 * Binds thanks items into rows and reports row clicks on a buffered shared flow that is exposed as
 * clickFlow. A full bind sets the viewed overlay, title, rating and image, while a bind with
 * payloads changes nothing. Clicks find their holder through the clicked view's tag and emit the
 * item with its adapter position.
 */
package app.home

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.FlowConverters
import app.items.DiffItem
import app.items.ItemListSection
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Thanks
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import util.KeyValuePair

class ThanksSection : ItemListSection(), View.OnClickListener {

    /**
     * Five extra buffer slots let tryEmit in onClick succeed without suspending while collectors
     * fall behind, for up to five pending clicks.
     */
    val clicks = MutableSharedFlow<KeyValuePair<Thanks, Int>>(extraBufferCapacity = 5)
    val clickFlow = FlowConverters.asFlow(clicks.asSharedFlow())

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_thanks

    override fun bindItem(
        holder: RecyclerView.ViewHolder, item: DiffItem, position: Int, items: List<Any>
    ) {
        val holder = holder as ThanksViewHolder
        item as Thanks
        onItemBound()
        // Non-empty payloads mean a partial update, so the views keep what the last full bind set.
        if (!items.isNullOrEmpty()) return
        // The overlay shows only when isViewed is exactly true, and null counts as not viewed.
        holder.binding.blend.isVisible = item.isViewed == true
        holder.binding.title.text = item.name
        holder.binding.rating.text = item.getRatingSpan(holder.binding.root.context)
        Glide.with(holder.binding.image).load(item.imageUrl).into(holder.binding.image)
    }

    /** The bind hook of the rows; nothing more is done on a bind in this version. */
    private fun onItemBound() = Unit

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder =
        ThanksViewHolder(view, this)

    override fun onClick(view: View) {
        if (view.tag !is ThanksViewHolder) return
        val holder = view.tag as ThanksViewHolder
        val position = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
            ?: return
        val adapter = holder.bindingAdapter as? ThanksSection ?: return
        val item = adapter.getItemAt(position) as Thanks? ?: return
        adapter.clicks.tryEmit(KeyValuePair(item, position))
    }
}
