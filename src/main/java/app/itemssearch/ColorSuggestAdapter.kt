/*
 * Renders SearchQuery items as tinted chips and publishes the clicked query to a shared flow. The
 * adapter doubles as each holder's click listener. Each holder stores itself in its view's tag,
 * and onClick reads it back, looks up the item at the holder's current position in its own
 * adapter, and emits that item.
 */
package app.itemssearch

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.ItemListSection
import com.quarovex.data.valueobject.SearchQuery
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class ColorSuggestAdapter(val _searchQueryClick: MutableSharedFlow<Any>) : ItemListSection(),
    View.OnClickListener {

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_color_suggest

    override fun createSectionHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
        return ColorSuggestViewHolder(itemView, this)
    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: DiffItem,
        position: Int,
        payloads: List<Any>
    ) {
        holder as ColorSuggestViewHolder
        holder.viewBinding.textView.text = (item as SearchQuery).query
        // The tint cycles through the five colors by position; for example, position 7 gives 7 % 5
        // = 2, which is the third color.
        ViewCompat.setBackgroundTintList(holder.viewBinding.textView, ColorStateList.valueOf(Color.parseColor(colors[position % 5])))
    }

    override fun onClick(v: View) {
        val holder = v.tag
        if (holder is ColorSuggestViewHolder) {
            val bindingAdapterPosition = holder.bindingAdapterPosition
            // NO_POSITION means the holder no longer maps to an item, so the click is ignored.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                (holder.bindingAdapter as? ColorSuggestAdapter)?.let { adapter ->
                    (adapter.getItemAt(bindingAdapterPosition) as SearchQuery?)
                        ?.also {
                            // tryEmit never suspends; if the flow's buffer is full it returns
                            // false and the click is lost.
                            adapter._searchQueryClick.tryEmit(it)
                        }
                }
            }
        }
    }

    companion object {

        private val colors = arrayOf(
            "#B0D267", "#96CEE0", "#E8CA7A", "#6058CA", "#C8A0DC"
        )

    }

}
