package app.shared.items

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.checkout.ui.WarningAdapterDelegate
import app.common.DimensionUtils
import app.delegate.ViewBindingDelegate
import app.itemdetails.StickerAdapter
import app.ui.BindableHolder
import app.ui.SpacingItemDecoration
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.ItemSticker
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Row holder for a checkable item. The listeners are shared across rows and find this holder
 * through the view tags set in init.
 */
class SharedItemViewHolder(
    itemView: View,
    pool: RecyclerView.RecycledViewPool,
    onClickListener: CheckableItemsAdapter,
    shopperListener: CheckableItemsAdapter,
    stickerClick: MutableSharedFlow<Pair<View, ItemSticker>>
) : RecyclerView.ViewHolder(itemView), BindableHolder {

    val viewBinding by ViewBindingDelegate(ItemBinder())

    private val nestedAdapter = WarningAdapterDelegate()
    private val stickersAdapter = StickerAdapter(stickerClick)

    init {
        val binding = viewBinding
        itemView.setOnClickListener(onClickListener)
        // Tags on each clickable view point back to this holder so a shared listener can resolve
        // the row.
        itemView.tag = this

        binding.shopper.shopperListener = shopperListener
        binding.shopper.tag = this

        binding.favorite.setOnClickListener(onClickListener)
        binding.favorite.tag = this

        binding.checkbox.setOnClickListener(onClickListener)
        binding.checkbox.tag = this

        binding.stickers.setRecycledViewPool(pool)

        binding.warningsRV.run {
            isNestedScrollingEnabled = false
            // With no item animator, nested list contents change without animations.
            itemAnimator = null
            adapter = nestedAdapter
        }
        binding.stickers.run {
            setRecycledViewPool(pool)
            itemAnimator = null
            isNestedScrollingEnabled = false
            // Sticker lists of all rows share one view pool, so their item views are reused across
            // rows.
            adapter = stickersAdapter
            addItemDecoration(SpacingItemDecoration(DimensionUtils.dpToPx(8), 0, 4, 0))
        }
    }

    fun bind(item: Item?, payloads: List<Any>?) {
        val binding = viewBinding

        // Quantity controls show only for available items; a null item hides them.
        if (item != null && item.isAvailable) {
            binding.shopper.visibility = View.VISIBLE
            binding.shopper.limitTextFormatter =
                item.getMaxQuantityMessage(binding.root.context)
            binding.shopper.updateCount(
                item.quantity,
                item.availableQuantity,
                false
            )
        } else {
            binding.shopper.visibility = View.GONE
        }

        binding.addToFavoriteArrow.apply {
            // The hint shows only for unavailable items with zero quantity whose isGone is exactly
            // false. The arrow additionally hides once the item is a favorite.
            visibility =
                if (item != null && !item.isAvailable && item.quantity == 0 && item.isGone == false && !item.isFavorite) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        binding.addToFavoriteText.apply {
            visibility =
                if (item != null && !item.isAvailable && item.quantity == 0 && item.isGone == false) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            text = if (item != null && item.isFavorite) {
                binding.root.context.getString(R.string.text_hint_added_to_favorite)
            } else {
                binding.root.context.getString(R.string.text_hint_add_to_favorite)
            }
        }

        // A null item leaves the favorite toggle unchecked.
        binding.favorite.isChecked = item?.isFavorite ?: false

        // A bind with any payload updates only the views above and stops here. A null or empty
        // payload list does a full bind.
        val needToFullBind = payloads.isNullOrEmpty()
        if (!needToFullBind) return

        binding.root.contentDescription = item?.buildAccessibilityDescription(binding.root.context)

        // The delegates read checked states when node info is built, so a partial bind that flips
        // favorite needs no new delegate.
        ViewCompat.setAccessibilityDelegate(binding.root, CheckboxAccessibilityDelegate(binding))
        ViewCompat.setAccessibilityDelegate(
            binding.checkbox,
            CheckboxAccessibilityDelegate(binding)
        )
        ViewCompat.setAccessibilityDelegate(binding.favorite, FavoriteAccessibilityDelegate(binding))

        binding.name.text = item?.name

        binding.price.text = item?.getAvailabilityLabel(itemView.context)
        stickersAdapter.submitItems(item?.stickers, null)

        if (item?.brandName.isNullOrEmpty()) {
            binding.manufacturer.visibility = View.GONE
        } else {
            binding.manufacturer.visibility = View.VISIBLE
            // The !! holds because a null item makes brandName null, and isNullOrEmpty then sends
            // it to the first branch.
            binding.manufacturer.text = item!!.brandName
        }


        binding.storeQuantity.text = item?.storesQuantityText

        // Glide is keyed to the image view, so this load replaces any earlier request from a
        // recycled row.
        Glide.with(binding.image)
            .load(item?.imageUrl)
            .placeholder(R.drawable.nopic)
            .centerCrop()
            .into(binding.image)

        nestedAdapter.submitItems(item?.warnings, null)
    }
}
