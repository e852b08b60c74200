/*
 * Lists suggestion tags as tinted chips and republishes their taps as a flow. The adapter is the
 * click listener for every holder. It finds the clicked tag through the holder stored in the
 * view's tag, skipping holders with no position or those not bound to a TagsAdapter.
 */
package ui.bodypart

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.ItemListSection
import com.quarovex.data.valueobject.Suggest
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class TagsAdapter : ItemListSection(), View.OnClickListener {

    /**
     * No replay, so taps made while nothing collects are lost; with a slow collector up to 5 wait
     * in the buffer and tryEmit drops further ones.
     */
    private val clickEvents = MutableSharedFlow<Suggest.Tag>(extraBufferCapacity = 5)

    val clickFlow: kotlinx.coroutines.flow.Flow<Suggest.Tag> = clickEvents

    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>) {
        with((holder as TagViewHolder).viewBinding) {
            val tag = (item as Suggest.Tag)
            textView.text = tag.name
            // Position 7 gets tagColors[7 % 5], the third colour, so colours repeat every five
            // chips.
            ViewCompat.setBackgroundTintList(textView, ColorStateList.valueOf(Color.parseColor(tagColors[position % tagColors.size])))
        }
    }

    override fun onClick(v: View) {
        (v.tag as? TagViewHolder)?.let { holder ->
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            (holder.bindingAdapter as? TagsAdapter)?.let { adapter ->
                (adapter.getItemAt(position) as Suggest.Tag?)?.let { tag ->
                    adapter.clickEvents.tryEmit(tag)
                }
            }
        }
    }

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_color_suggest

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder = TagViewHolder(view, this)

    companion object {
        val tagColors = arrayOf("#B0D267", "#96CEE0", "#E8CA7A", "#6058CA", "#C8A0DC")
    }
}
