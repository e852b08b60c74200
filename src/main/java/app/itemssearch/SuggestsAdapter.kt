/*
 * Binds Suggest.Base items into item_suggest rows and turns row taps into emissions on clicks. The
 * adapter is the click listener of every holder it creates, and each holder stores itself as its
 * view's tag, which onClick reads to find the tapped item.
 */
package app.itemssearch

import app.items.DiffItem
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.items.ItemListSection
import com.quarovex.data.valueobject.Suggest
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Адаптер секции с подсказками
 */
class SuggestsAdapter : ItemListSection(), View.OnClickListener {
    override fun getLayoutRes(viewType: Int): Int = R.layout.item_suggest

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder = SuggestViewHolder(view, this)

    /**
     * Only SuggestViewHolder and Suggest.Base are expected here; any other holder or item type
     * fails the casts.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, data: DiffItem, position: Int, payloads: List<Any>) = with(holder as SuggestViewHolder) {
        val item = data as Suggest.Base
        viewBinding.text.text = item.name
        if (item.savedAt != null) {
            val icon: Drawable? = AppCompatResources.getDrawable(holder.itemView.context, R.drawable.ic_suggest_history)
            viewBinding.text.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            viewBinding.root.contentDescription =
                viewBinding.root.context.getString(R.string.accessibility_suggest_history, item.name)
        } else {
            // A non-null savedAt marks a history entry; this branch clears the icon because
            // holders are reused and would otherwise keep it.
            viewBinding.text.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            viewBinding.root.contentDescription =
                viewBinding.root.context.getString(R.string.accessibility_suggest, item.name)
        }
        Unit
    }

    override fun onClick(v: View) {
        if (v.tag !is SuggestViewHolder) return
        val holder = v.tag as SuggestViewHolder
        // NO_POSITION means the holder is no longer tied to a position, so such taps are dropped.
        val index = holder.bindingAdapterPosition
        // tryEmit does not suspend: with no collector the click is lost, and once five undelivered
        // clicks are buffered it returns false.
        if (index != RecyclerView.NO_POSITION) {
            (holder.bindingAdapter as? SuggestsAdapter)?.let { adapter ->
                adapter.getItemAt(index)?.let { adapter.clicks.tryEmit(it as Suggest.Base) }
            }
        }
    }

    // Нажатия на подсказки
    val clicks: MutableSharedFlow<Suggest.Base> = MutableSharedFlow(extraBufferCapacity = 5)
}
