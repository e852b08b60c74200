/*
 * Shows cart Item rows through CartItemViewHolder and turns the user's actions on them into events
 * on shared flows. Clicks and shopper callbacks arrive here and find their row through the holder
 * stored in the view's tag. They then change the Item in place and emit it on its own flow:
 * checkbox, item click, quantity, remove, favorite or similar. Each of these flows buffers five
 * events and has no replay. tryEmit never suspends: with no collector an event is lost, and with a
 * full buffer it is dropped. A bind with payloads refreshes only the named parts of a row, while a
 * bind without payloads also sets title, brand, image, stickers and accessibility.
 */
package cart.items

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.ItemSource
import app.items.DiffItem
import app.items.ItemListSection
import app.ui.ShopperListener
import com.bumptech.glide.Glide
import com.quarovex.core.ui.widget.ShopperView
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.ItemSticker
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class CartItemsAdapter : ItemListSection(), View.OnClickListener, ShopperListener {

    /**
     * A null source; every handler clears item.source with it before emitting.
     */
    private val noValue: ItemSource? = null

    private val checkboxEvents = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    val checkboxFlow = checkboxEvents.asSharedFlow()

    private val itemClicks = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    val itemClickFlow = itemClicks.asSharedFlow()

    private val quantityEvents = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    val quantityFlow = quantityEvents.asSharedFlow()

    private val removeEvents = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    val removeFlow = removeEvents.asSharedFlow()

    private val favoriteEvents = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    val favoriteFlow = favoriteEvents.asSharedFlow()

    val placeholderFlow = MutableSharedFlow<Any?>(extraBufferCapacity = 5).asSharedFlow()

    private val similarEvents = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    val similarFlow = similarEvents.asSharedFlow()

    /**
     * Public and mutable, because it is handed to every holder's sticker adapter.
     */
    val stickerEvents = MutableSharedFlow<Pair<View, ItemSticker>>(extraBufferCapacity = 5)
    /**
     * One pool shared by every row's sticker list and passed into each holder.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * Every view type uses the same row layout.
     */
    override fun getLayoutRes(viewType: Int) = R.layout.item_cart_item

    override fun createSectionHolder(viewType: Int, view: View):
        RecyclerView.ViewHolder = CartItemViewHolder(view, viewPool, this, this, stickerEvents)

    /**
     * The casts throw if this section is ever given another holder or data type. Each payload
     * refreshes only its own parts; for example, QUANTITY calls bindShopper alone. An unknown
     * payload rebinds every part except title, brand, image, stickers and accessibility, which
     * only a bind without payloads sets.
     */
    override fun bindItem(viewHolder: RecyclerView.ViewHolder, data: DiffItem, position: Int, payloads: List<Any>) {
        viewHolder as CartItemViewHolder
        data as Item
        if (!payloads.isNullOrEmpty()) {
            payloads.forEach { payload ->
                when (payload) {
                    Item.PAYLOADS.QUANTITY -> {
                        viewHolder.bindShopper(data)
                    }
                    Item.PAYLOADS.FAVS -> {
                        viewHolder.bindFavorite(data)
                    }
                    Item.PAYLOADS.CHECKED -> {
                        viewHolder.bindChecked(data)
                    }
                    // The shopper, the prices and the stores text all depend on availability,
                    // price or store quantity, so all three rebind together.
                    Item.PAYLOADS.AVAILABILITY_PRICE_STORES_QUANTITY -> {
                        viewHolder.bindShopper(data)
                        viewHolder.bindTitleAndPrice(data)
                        viewHolder.bindStoreQuantity(data)
                    }
                    else -> {
                        viewHolder.bindShopper(data)
                        viewHolder.bindFavorite(data)
                        viewHolder.bindChecked(data)
                        viewHolder.bindTitleAndPrice(data)
                        viewHolder.bindStoreQuantity(data)
                    }
                }
            }
        } else {
            viewHolder.bindShopper(data)
            viewHolder.bindFavorite(data)
            viewHolder.bindChecked(data)
            viewHolder.bindTitleAndPrice(data)
            viewHolder.bindStoreQuantity(data)

            with(viewHolder.viewBinding) {
                root.also {
                    // The description is rebuilt from the item. The three delegates are set again
                    // on each full bind and are given this row's binding.
                    it.contentDescription = data?.buildAccessibilityDescription(it.context)
                    ViewCompat.setAccessibilityDelegate(
                        root,
                        ItemAccessibilityDelegate(this)
                    )
                    ViewCompat.setAccessibilityDelegate(
                        checkbox,
                        CheckboxAccessibilityDelegate(this)
                    )

                    ViewCompat.setAccessibilityDelegate(
                        favorite,
                        FavoriteAccessibilityDelegate(this)
                    )
                }
                title.text = data?.name
                viewHolder.stickerAdapter.submitItems(data?.stickers, null)
                // An empty or null brand hides the view; otherwise the view is shown again,
                // undoing a hide left over from a recycled row.
                if (data?.brandName.isNullOrEmpty()) {
                    brand.visibility = View.GONE
                } else {
                    brand.visibility = View.VISIBLE
                    brand.text = data?.brandName
                }
                // The nopic placeholder shows until Glide finishes loading the image into the
                // view.
                Glide.with(image)
                    .load(data?.imageUrl)
                    .placeholder(R.drawable.nopic)
                    .fitCenter()
                    .into(image)
            }
        }
    }

    /**
     * The tag gives the holder, and NO_POSITION means the row is being removed or not yet laid
     * out, so the click is ignored. Sets the quantity to 0 with REMOVE, hides the shopper at once,
     * and emits on quantityFlow rather than removeFlow.
     */
    override fun onRemoveClick(view: ShopperView) {
        val viewHolder = view.tag as? CartItemViewHolder ?: return
        val position = viewHolder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            val adapter = viewHolder.bindingAdapter as? CartItemsAdapter ?: return
            val item = adapter.getItemAt(position) as Item? ?: return
            item.source = noValue
            item.quantityInCart = 0
            item.event = Item.Event.REMOVE
            view.visibility = View.GONE
            adapter.quantityEvents.tryEmit(item)
        }
    }

    /**
     * The event is chosen before the count changes: 0 to 1 is BUY, and 2 to 3 is INC. The view
     * then shows the new count at once instead of waiting for a rebind.
     */
    override fun onIncrementClick(view: ShopperView) {
        val viewHolder = view.tag as? CartItemViewHolder ?: return
        val position = viewHolder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            val adapter = viewHolder.bindingAdapter as? CartItemsAdapter ?: return
            val item = adapter.getItemAt(position) as Item? ?: return
            item.source = noValue
            if (item.quantityInCart == 0) {
                item.event = Item.Event.BUY
            } else {
                item.event = Item.Event.INC
            }
            item.quantityInCart += 1
            view.updateCount(item.quantityInCart, item.availableQuantity, true)
            adapter.quantityEvents.tryEmit(item)
        }
    }

    /**
     * The count is lowered first and the event is chosen afterwards: 1 to 0 is REMOVE, and 3 to 2
     * is DEC.
     */
    override fun onDecrementClick(view: ShopperView) {
        val viewHolder = view.tag as? CartItemViewHolder ?: return
        val position = viewHolder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            val adapter = viewHolder.bindingAdapter as? CartItemsAdapter ?: return
            val item = adapter.getItemAt(position) as Item? ?: return
            item.source = noValue
            item.quantityInCart -= 1
            if (item.quantityInCart == 0) {
                item.event = Item.Event.REMOVE
            } else {
                item.event = Item.Event.DEC
            }
            view.updateCount(item.quantityInCart, item.availableQuantity, true)
            adapter.quantityEvents.tryEmit(item)
        }
    }

    /**
     * Stores the row's position in item.pos before emitting; no event is set.
     */
    override fun onSimilarClick(view: ShopperView) {
        val viewHolder = view.tag as? CartItemViewHolder ?: return
        val position = viewHolder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            val adapter = viewHolder.bindingAdapter as? CartItemsAdapter ?: return
            val item = adapter.getItemAt(position) as Item? ?: return
            item.source = noValue
            item.pos = position
            adapter.similarEvents.tryEmit(item)
        }
    }

    /**
     * Routes by the clicked view's id; any id not listed below, such as the row itself, goes to
     * itemClicks.
     */
    override fun onClick(v: View) {
        val viewHolder = v.tag as? CartItemViewHolder ?: return
        val position = viewHolder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            val adapter = viewHolder.bindingAdapter as? CartItemsAdapter ?: return
            val item = adapter.getItemAt(position) as Item? ?: return
            item.source = noValue
            when (v.id) {
                // Flips the favorite flag and emits it with event NONE; bindFavorite then
                // refreshes the content description.
                R.id.favorite -> {
                    item.event = Item.Event.NONE
                    item.isFavorite = !item.isFavorite
                    viewHolder.viewBinding.favorite.isChecked = item.isFavorite
                    adapter.favoriteEvents.tryEmit(item)
                    viewHolder.bindFavorite(item)
                }
                R.id.checkbox -> {
                    item.isChecked = !item.isChecked
                    adapter.checkboxEvents.tryEmit(item)
                    viewHolder.bindChecked(item)
                }
                // Marks the item REMOVE the same way onRemoveClick does, but emits on removeFlow.
                R.id.delete -> {
                    item.quantityInCart = 0
                    item.event = Item.Event.REMOVE
                    adapter.removeEvents.tryEmit(item)
                }
                else -> {
                    adapter.itemClicks.tryEmit(item)
                }
            }
        }
    }

    /** The rows shown, as items. */
    fun getItems(): List<Item> = currentItems.filterIsInstance<Item>()

    /** The title the screen gives the rows; the rows show none of their own. */
    var sectionTitle: String? = null

    /**
     * Same effect as assigning sectionTitle directly.
     */
    fun setTitle(title: String?) {
        sectionTitle = title
    }
}
