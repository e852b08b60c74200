/*
 * Holds one cart row's views and binds an Item into them piece by piece, so the adapter can
 * refresh only the part that a change payload names. The constructor routes clicks on the row,
 * favorite, delete and checkbox, and the shopper widget's callbacks, to the adapters passed in. It
 * tags each of those views with this holder so the listeners can find the row's position. Two
 * nested lists are set up once: warnings under the store quantity, and stickers, which share a
 * pool the adapter passes in. Each bind method accepts a null item: the checkbox and favorite then
 * show unchecked, and the shopper is hidden.
 */
package cart.items

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.WarningAdapterDelegate
import app.common.DimensionUtils.dp
import app.databinding.ItemCartItemBinding
import app.delegate.ViewBindingDelegate
import app.itemdetails.StickerAdapter
import app.ui.BindableHolder
import app.ui.SpacingItemDecoration
import app.ui.setTextOrHide
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.ItemSticker
import com.quarovex.data.valueobject.OrderType
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class CartItemViewHolder constructor(
    itemView: View,
    pool: RecyclerView.RecycledViewPool,
    onClickListener: CartItemsAdapter,
    shopperListener: CartItemsAdapter,
    stickerClick: MutableSharedFlow<Pair<View, ItemSticker>>
) : RecyclerView.ViewHolder(itemView), BindableHolder {

    /**
     * Binds ItemCartItemBinding to this holder's itemView; every bind method and the init block
     * reach the row's views through it.
     */
    val viewBinding: ItemCartItemBinding by ViewBindingDelegate { holder: RecyclerView.ViewHolder -> ItemCartItemBinding.bind(holder.itemView) }

    /**
     * Adapter for the warnings list; bindStoreQuantity feeds it, and init attaches it to
     * storeQuantityRecyclerView.
     */
    val innerAdapter = WarningAdapterDelegate(dp(16), 5)
    /**
     * Receives the shared stickerClick flow that CartItemsAdapter passes to every holder.
     */
    val stickerAdapter = StickerAdapter(stickerClick)

    /**
     * Used alone for the CHECKED payload and again after a checkbox click.
     */
    fun bindChecked(item: Item?) = with(viewBinding) {
        checkbox.isChecked = item?.isChecked ?: false
    }

    fun bindFavorite(item: Item?) = with(viewBinding) {
        favorite.isChecked = item?.isFavorite ?: false
        // The description follows the checked state just set, so it always matches the toggle; the
        // adapter calls this again after flipping the favorite.
        favorite.contentDescription = root.context.getString(
            if (favorite.isChecked) R.string.accessibility_favorite
            else R.string.accessibility_not_favorite
        )
    }

    fun bindTitleAndPrice(item: Item?) = with(viewBinding) {
        // The total text is assigned even when it is null, while the per-item price goes through
        // setTextOrHide.
        priceQuantity.text = item?.getTotalPriceText(itemView.context)
        price.setTextOrHide(item?.getPricePerItemText(itemView.context))
    }

    // Available items get the quantity controls; unavailable ones offer similar items or hide the shopper
    fun bindShopper(item: Item?): Unit = with(viewBinding) {

        // No item means no quantity controls at all.
        if (item == null) {
            shopper.visibility = View.GONE
            return
        }

        // Unavailable items only get a red similar action when hasSimilar is true; a null or false
        // value hides the widget, and the order type is not consulted.
        if (!item.isAvailable) {
            if (item.hasSimilar == true) {
                shopper.visibility = View.VISIBLE
                shopper.actionText = shopper.context.getString(R.string.button_similar)
                shopper.setAddTextColorStateList(ContextCompat.getColorStateList(shopper.context, R.color.button_red_text_color))
                // Clears any background tint that an earlier bind of this recycled view set in the
                // available branches.
                shopper.setAddBackgroundTintList(null)
                shopper.showAction()
            } else {
                shopper.visibility = View.GONE
            }
            return
        }

        // STORE and STOCK get the live quantity count, while PREORDER and DISCOUNTED show a
        // labelled action instead.
        when (item.type) {
            OrderType.STORE, OrderType.STOCK -> {
                shopper.visibility = View.VISIBLE
                shopper.actionText = null
                shopper.setAddTextColorStateList(ContextCompat.getColorStateList(shopper.context, R.color.button_white_text_color))
                shopper.setAddBackgroundTintList(ContextCompat.getColorStateList(shopper.context, R.color.selector_shopper))
                shopper.limitTextFormatter = item.getMaxQuantityMessage(shopper.context)
                // Passes false as the last argument, while the adapter's increment and decrement
                // handlers pass true.
                shopper.updateCount(item.quantityInCart, item.availableQuantity, false)
            }
            OrderType.PREORDER -> {
                shopper.visibility = View.VISIBLE
                shopper.actionText = shopper.context.getString(R.string.button_preorder)
                shopper.setAddTextColorStateList(ContextCompat.getColorStateList(shopper.context, R.color.button_white_text_color))
                shopper.setAddBackgroundTintList(ContextCompat.getColorStateList(shopper.context, R.color.selector_shopper))
                shopper.showAction()
            }
            OrderType.DISCOUNTED -> {
                shopper.visibility = View.VISIBLE
                shopper.actionText = shopper.context.getString(R.string.button_order_discounted)
                shopper.setAddTextColorStateList(ContextCompat.getColorStateList(shopper.context, R.color.button_white_text_color))
                shopper.setAddBackgroundTintList(ContextCompat.getColorStateList(shopper.context, R.color.selector_shopper))
                shopper.showAction()
            }
        }
    }

    fun bindStoreQuantity(item: Item?) = with(viewBinding) {
        // The stores text is HTML. It is parsed in legacy mode and then trimmed, because the
        // parsed text can end with newlines from block tags.
        val text = item?.storesQuantityText?.let { HtmlCompat.fromHtml(it, FROM_HTML_MODE_LEGACY) }
            ?.trim()
        storeQuantity.setTextOrHide(text)
        // Warnings refresh together with the store quantity, so every payload that rebinds the
        // stores text also rebinds the warnings.
        innerAdapter.submitItems(item?.warnings, null)
    }

    /**
     * Every clickable view shares the adapter as its listener and carries this holder as its tag.
     * CartItemsAdapter reads the tag to find the row, so these tags must stay set.
     */
    init {
        itemView.setOnClickListener(onClickListener)
        itemView.tag = this

        viewBinding.shopper.shopperListener = shopperListener
        viewBinding.shopper.tag = this

        viewBinding.favorite.setOnClickListener(onClickListener)
        viewBinding.favorite.tag = this

        viewBinding.delete.setOnClickListener(onClickListener)
        viewBinding.delete.tag = this

        viewBinding.checkbox.setOnClickListener(onClickListener)
        viewBinding.checkbox.tag = this

        // Nested lists neither scroll on their own nor animate, so rebinding a row runs no item
        // animations inside it.
        with(viewBinding.storeQuantityRecyclerView) {
            isNestedScrollingEnabled = false
            itemAnimator = null
            adapter = innerAdapter
        }

        with(viewBinding.stickerRecyclerView) {
            // Rows reuse each other's sticker views through the shared pool; the warnings list
            // keeps its own pool.
            setRecycledViewPool(pool)
            itemAnimator = null
            isNestedScrollingEnabled = false
            adapter = stickerAdapter
            // Added once here, because adding it in a bind method would stack another decoration
            // on each rebind.
            addItemDecoration(SpacingItemDecoration(dp(8), 0, 0))
        }
    }
}
