/*
 * Binds an Item to a product row and routes the row's clicks. The constructor attaches one shared
 * click listener to the row and several child views and tags each with this holder. It also sets
 * up two nested lists, for stickers and warnings, and picks the favorites row constraints from the
 * font scale once. bindWithPayloads either runs a full bind or, for non-empty payloads, runs only
 * the partial binders each payload names. bindShopper always ends by refreshing the favorite hint,
 * so updates that carry only a quantity keep that hint consistent.
 */
package app.cart

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import app.base.BaseViewHolder
import app.checkout.ui.WarningAdapterDelegate
import app.common.DimensionUtils
import app.common.bindAccessibility
import app.databinding.FrameContainerBinding
import app.databinding.ProductDetailBinding
import app.delegate.ViewBindingDelegate
import app.errors.fontScale
import app.itemdetails.StickerAdapter
import app.items.FocusSection
import app.ui.BindableHolder
import app.ui.PayloadBindable
import app.ui.ShopperListener
import app.ui.SpacingItemDecoration
import app.ui.clearDrawables
import app.ui.setDrawablesWithDefaults
import app.ui.setTextOrHide
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.ItemSticker
import com.quarovex.data.valueobject.OrderType
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class ItemViewHolder(
    itemView: View,
    onClickListener: View.OnClickListener,
    shopperListener: ShopperListener,
    stickerClick: MutableSharedFlow<*>,
) : BaseViewHolder(itemView),
    PayloadBindable,
    BindableHolder {

    /**
     * The viewBinding property below reads through this delegate, which is built with
     * ItemRowHolderFactory; every binder reaches the row views through viewBinding.content.
     */
    private val viewBindingDelegate: ViewBindingDelegate<FrameContainerBinding> =
        ViewBindingDelegate(ItemRowHolderFactory())
    /**
     * The cast is not checked at runtime, so the flow passed in must be one whose collectors
     * expect Pair<View, ItemSticker> values.
     */
    @Suppress("UNCHECKED_CAST")
    private val stickersAdapter = StickerAdapter(stickerClick as MutableSharedFlow<Pair<View, ItemSticker>>)
    /**
     * Feeds warningsList, which bindStickers fills with the item's warnings; left is 16dp
     * converted to pixels.
     */
    private val similarItemsAdapter = WarningAdapterDelegate(
        left = DimensionUtils.dpToPx(16),
    )

    val viewBinding: FrameContainerBinding by viewBindingDelegate

    init {
        val root = viewBinding.content
        // Tagging the root and each clickable child with this holder lets the shared
        // onClickListener read the holder back from whichever view was clicked.
        itemView.tag = this
        itemView.setOnClickListener(onClickListener)

        with(root.shopper) {
            this.shopperListener = shopperListener
            tag = this@ItemViewHolder
        }

        with(root.favoriteCheckBox) {
            setOnClickListener(onClickListener)
            tag = this@ItemViewHolder
        }

        with(root.availabilityIndex) {
            setOnClickListener(onClickListener)
            tag = this@ItemViewHolder
        }

        with(root.orderedEarlier) {
            setOnClickListener(onClickListener)
            tag = this@ItemViewHolder
        }

        // Nested scrolling is disabled and the item animator is removed, so sticker updates appear
        // without animation. FocusSection is placed before the stickers in the ConcatAdapter, and
        // items are spaced 8dp apart.
        with(root.stickersList) {
            isNestedScrollingEnabled = false
            itemAnimator = null
            adapter = ConcatAdapter(FocusSection(), stickersAdapter)
            addItemDecoration(
                SpacingItemDecoration(
                    DimensionUtils.dpToPx(8),
                ),
            )
        }

        // Set up like the sticker strip, but without the spacing decoration.
        with(root.warningsList) {
            isNestedScrollingEnabled = false
            itemAnimator = null
            adapter = similarItemsAdapter
        }

        // With large font scales the favorites/shopper row moves below the barrier
        with(root.favoritesFlow) {
            // fontScale is read only once per holder, here. Example: a scale of 1.3 exceeds 1.15,
            // so the row is anchored to the parent start below the barrier. A scale of 1.0 places
            // it after the image and below priceFlow.
            val params = layoutParams as ConstraintLayout.LayoutParams
            if (root.root.context.fontScale > 1.15) {
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.topToBottom = root.barrier.id
            } else {
                params.startToEnd = root.image.id
                params.topToBottom = root.priceFlow.id
            }
            setLayoutParams(params)
        }
    }

    /**
     * A null or empty payload list means a full bind. Otherwise each payload reruns only its own
     * binders, and the method returns before the name, availability badge, sticker strip,
     * manufacturer and image section. Example: payloads [FAVS] calls only bindFavorite. An
     * unrecognised payload runs all four partial binders but still skips that section.
     */
    override fun bindWithPayloads(value: Item?, payloads: List<Any>?) {
        if (payloads.isNullOrEmpty()) {
            bindShopper(value)
            bindDescription(value)
            bindFavorite(value)
            bindStickers(value)
        } else {
            payloads.forEach {
                when (it) {
                    Item.PAYLOADS.QUANTITY -> {
                        bindShopper(value)
                    }
                    Item.PAYLOADS.FAVS -> {
                        bindFavorite(value)
                    }
                    Item.PAYLOADS.AVAILABILITY_PRICE_STORES_QUANTITY -> {
                        bindShopper(value)
                        bindDescription(value)
                        bindStickers(value)
                    }
                    else -> {
                        bindShopper(value)
                        bindDescription(value)
                        bindFavorite(value)
                        bindStickers(value)
                    }
                }
            }
            return
        }

        val rowBinding = viewBinding.content
        val availabilityIndex = rowBinding.availabilityIndex
        rowBinding.bindAccessibility(value)

        val imageView: ShapeableImageView = rowBinding.image
        val nameView: TextView = rowBinding.name
        nameView.text = value?.name
        // The badge shows only for a non-null index with non-empty text, tinted with its parsed
        // colour. Direction 1 adds an up arrow at the end and 2 a down arrow. Any other value
        // clears the drawables, so a recycled row keeps no stale arrow.
        with(value?.availabilityIndex) {
            if (this != null && text.isNotEmpty()) {
                ViewCompat.setBackgroundTintList(availabilityIndex, ColorStateList.valueOf(this.getParsedColor()))
                availabilityIndex.text = text
                when (this.direction) {
                    1 ->
                        availabilityIndex.setDrawablesWithDefaults(end = R.drawable.ic_arrow_up)
                    2 ->
                        availabilityIndex.setDrawablesWithDefaults(end = R.drawable.ic_arrow_down)
                    else -> availabilityIndex.clearDrawables()
                }
                availabilityIndex.visibility = View.VISIBLE
            } else {
                availabilityIndex.visibility = View.GONE
            }
        }

        // Stickers are submitted only in the full bind; bindStickers refreshes store quantity and
        // warnings, not this adapter. The strip is hidden when stickers is null or empty.
        stickersAdapter.submitItems(value?.stickers, null)
        rowBinding.stickersList.isVisible = value?.stickers.isNullOrEmpty().not()

        rowBinding.manufacturer.setTextOrHide(value?.brandName)
        rowBinding.orderedEarlier.setTextOrHide(
            value?.buildPersonalOrderedText(rowBinding.root.context, underlined = true),
        )

        // Glide loads imageUrl into the image, center-cropped, showing the nopic placeholder while
        // loading.
        Glide.with(imageView)
            .load(value?.imageUrl)
            .placeholder(R.drawable.nopic)
            .centerCrop()
            .into(imageView)
    }

    /**
     * The hint arrow and text show only for an unavailable item with nothing in the cart, isGone
     * exactly false and hasSimilar not true. Example: isAvailable false, quantityInCart 0, isGone
     * false and hasSimilar null shows the hint, while isGone null or quantityInCart 1 hides it.
     * The text is chosen from isFavorite even while the hint is hidden.
     */
    private fun bindFavoriteButton(rowBinding: ProductDetailBinding, value: Item?) {
        val isVisible = value != null && value.isAvailable.not() && value.quantityInCart == 0 &&
            value.isGone == false && value.hasSimilar != true

        rowBinding.favoriteArrow.isVisible = isVisible
        rowBinding.favoriteText.text = viewBinding.root.context.getString(
            if (value?.isFavorite == true) {
                R.string.text_hint_added_to_favorite
            } else {
                R.string.text_hint_add_to_favorite
            },
        )
        rowBinding.favoriteText.isVisible = isVisible
    }

    /**
     * contentDescription follows the checked state set just above, so a null item reads as not
     * favourite.
     */
    fun bindFavorite(value: Item?) {
        val rowBinding = viewBinding.content
        bindFavoriteButton(rowBinding, value)

        val favorite = rowBinding.favoriteCheckBox
        favorite.isChecked = value?.isFavorite == true
        favorite.contentDescription = rowBinding.root.context.getString(
            if (favorite.isChecked) {
                R.string.accessibility_favorite
            } else {
                R.string.accessibility_not_favorite
            },
        )
    }

    /**
     * Sets the price view's text to the item's availability label, or to null when the item is
     * null.
     */
    private fun bindDescription(value: Item?) = with(viewBinding.content.price) {
        text = value?.let { it.getAvailabilityLabel(itemView.context) }
    }

    /**
     * A null item hides the shopper and clears the content layout overlay. So does an unavailable
     * item that has nothing in the cart and no similar items. An unavailable item in the cart
     * shows a remove control with its cart quantity; one with similar items shows a red-text
     * similar action with no background tint. Available items are styled by their order type.
     */
    fun bindShopper(value: Item?) {
        val rowBinding = viewBinding.content
        with(rowBinding.shopper) {
            when {
                value == null -> {
                    visibility = View.GONE
                    rowBinding.contentLayout.overlay.clear()
                }
                value.isAvailable.not() -> {
                    when {
                        value.quantityInCart > 0 -> {
                            visibility = View.VISIBLE
                            showRemove(value.quantityInCart)
                        }
                        value.hasSimilar == true -> {
                            visibility = View.VISIBLE
                            actionText = context.getString(R.string.button_similar)
                            setAddTextColorStateList(ContextCompat.getColorStateList(
                                context,
                                R.color.button_red_text_color,
                            ))
                            setAddBackgroundTintList(null)
                            showAction()
                        }
                        else -> {
                            visibility = View.GONE
                            rowBinding.contentLayout.overlay.clear()
                        }
                    }
                }
                else -> {
                    // PREORDER and DISCOUNTED differ only in their label. STOCK and STORE drop the
                    // action text and show a counter built from quantityInCart and
                    // availableQuantity, with the max-quantity message set before updateCount.
                    when (value.type) {
                        OrderType.PREORDER -> {
                            visibility = View.VISIBLE
                            actionText = context.getString(R.string.button_preorder)
                            setAddTextColorStateList(ContextCompat.getColorStateList(
                                context,
                                R.color.button_white_text_color,
                            ))
                            setAddBackgroundTintList(ContextCompat.getColorStateList(
                                context,
                                R.color.selector_shopper,
                            ))
                            showAction()
                        }
                        OrderType.DISCOUNTED -> {
                            visibility = View.VISIBLE
                            actionText = context.getString(R.string.button_order_discounted)
                            setAddTextColorStateList(ContextCompat.getColorStateList(
                                context,
                                R.color.button_white_text_color,
                            ))
                            setAddBackgroundTintList(ContextCompat.getColorStateList(
                                context,
                                R.color.selector_shopper,
                            ))
                            showAction()
                        }
                        OrderType.STOCK, OrderType.STORE -> {
                            visibility = View.VISIBLE
                            actionText = null
                            setAddTextColorStateList(ContextCompat.getColorStateList(
                                context,
                                R.color.button_white_text_color,
                            ))
                            setAddBackgroundTintList(ContextCompat.getColorStateList(
                                context,
                                R.color.selector_shopper,
                            ))
                            limitTextFormatter = value.getMaxQuantityMessage(context)
                            updateCount(value.quantityInCart, value.availableQuantity, false)
                        }
                    }
                }
            }
        }
        // The QUANTITY payload calls only bindShopper, and the favorite hint depends on
        // quantityInCart, so refreshing the hint here keeps it in step with cart changes.
        bindFavoriteButton(rowBinding, value)
    }

    /**
     * Updates the store quantity text and replaces the warnings list with the item's warnings; a
     * null item gives null text and a null submission.
     */
    private fun bindStickers(value: Item?) {
        val rowBinding = viewBinding.content
        rowBinding.storeQuantity.text = value?.storesQuantityText

        similarItemsAdapter.submitItems(value?.warnings, null)
    }

}
