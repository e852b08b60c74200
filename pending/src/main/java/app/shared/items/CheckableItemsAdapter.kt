package app.shared.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.ItemListSection
import app.ui.ShopperListener
import com.quarovex.core.ui.widget.ShopperView
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.ItemSticker
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The shared items, each row with a checkbox and a stepper: a tap checks the row, the stepper sets
 * how many of it go to the cart (up to what is available). [onChanged] runs after each change.
 */
class CheckableItemsAdapter(private val onChanged: () -> Unit) : ItemListSection(), View.OnClickListener, ShopperListener {
    private val pool = RecyclerView.RecycledViewPool()
    private val stickerClicks = MutableSharedFlow<Pair<View, ItemSticker>>(extraBufferCapacity = 1)

    fun submitCheckableItems(items: List<Item>) = submitItems(items, null)
    fun getItems(): List<Item> = currentItems.filterIsInstance<Item>()
    fun getCheckedItems(): List<Item> = getItems().filter { it.isChecked }

    override fun getLayoutRes(position: Int) = R.layout.item_checkable_shared_item
    override fun createSectionHolder(layoutRes: Int, view: View): RecyclerView.ViewHolder =
        SharedItemViewHolder(view, pool, this, this, stickerClicks)

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>) {
        viewHolder as SharedItemViewHolder
        viewHolder.bind(item as Item, payloads)
        viewHolder.viewBinding.checkbox.isChecked = item.isChecked
    }

    /** The row of a tapped view (its tag is the row's holder), or null once the row is gone. */
    private fun rowPosition(view: View): Int? =
        (view.tag as? SharedItemViewHolder)?.bindingAdapterPosition?.takeIf { it != RecyclerView.NO_POSITION }

    override fun onClick(view: View) {
        val position = rowPosition(view) ?: return
        // A tap on the row or its box checks or unchecks it; the favourite button is not part of the sheet's choice.
        if (view.id != R.id.favorite) {
            getItem(position).isChecked = !getItem(position).isChecked
            notifyItemChanged(position)
            onChanged()
        }
    }

    private fun setQuantity(view: View, quantity: (Item) -> Int) {
        val position = rowPosition(view) ?: return
        val item = getItem(position)
        item.quantity = quantity(item).coerceIn(0, item.availableQuantity.coerceAtLeast(0))
        notifyItemChanged(position, Item.PAYLOADS.QUANTITY)
        onChanged()
    }

    override fun onIncrementClick(view: ShopperView) = setQuantity(view) { it.quantity + 1 }
    override fun onDecrementClick(view: ShopperView) = setQuantity(view) { it.quantity - 1 }
    override fun onRemoveClick(view: ShopperView) = setQuantity(view) { 0 }
    override fun onSimilarClick(view: ShopperView) {}
}
