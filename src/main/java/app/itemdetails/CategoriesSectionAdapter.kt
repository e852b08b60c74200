/*
 * Shows item categories as title-and-subtitle rows and turns taps into a stream of the tapped
 * category. Each holder stores itself in its view tag, so onClick recovers the holder, its
 * position and the bound item from the tapped view.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.ItemListSection
import com.quarovex.data.valueobject.ItemCategorie
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class CategoriesSectionAdapter : ItemListSection(), View.OnClickListener {

    override fun onClick(v: View) {
        when (v.tag) {
            is CategoryViewHolder -> v.tag as CategoryViewHolder
            else -> return
        }.run {
            // A holder with no position has no item to report, so the tap is dropped.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            when (val adapter =
                this.bindingAdapter as? CategoriesSectionAdapter
            ) {
                null -> null
                else -> (adapter.getItemAt(bindingAdapterPosition) as ItemCategorie?)?.let { itemCategorie ->
                    adapter.categoryClicks.tryEmit(itemCategorie)
                }
            }
        }
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_item_categorie
    }

    override fun createSectionHolder(viewType: Int, layoutView: View): RecyclerView.ViewHolder {
        return CategoryViewHolder(layoutView, this)
    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: DiffItem,
        position: Int,
        payloads: List<Any>
    ) {
        // These casts throw if another holder type or item type reaches this section.
        holder as CategoryViewHolder
        val itemCategorie = item as ItemCategorie
        holder.viewBinding.title.text = itemCategorie.title
        holder.viewBinding.subtitle.text = itemCategorie.subtitle
    }

    /**
     * tryEmit never suspends: with one extra buffer slot, a tap that arrives while the slot is
     * full is dropped.
     */
    val categoryClicks = MutableSharedFlow<ItemCategorie>(extraBufferCapacity = 1)
}
