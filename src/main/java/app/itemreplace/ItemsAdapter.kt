/*
 * Binds replacement items into rows and turns their clicks into events on shared flows. Each
 * ItemViewHolder gets this adapter as its click listener. onClick finds the holder through the
 * clicked view's tag and looks up the item at the holder's position. It then emits the item on the
 * favorite, replace or item flow, chosen by the clicked view's ID. Each holder's sticker adapter
 * gets stickerClicks, and sticker clicks come back through it.
 */
package app.itemreplace

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.PagingSection
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class ItemsAdapter : PagingSection(), View.OnClickListener {

  /**
   * Five buffer slots, no replay: a new collector gets no earlier item. tryEmit fails
   * only when a subscriber is five items behind.
   */
  val replaceClicks = MutableSharedFlow<Item>(extraBufferCapacity = 5)
  val itemClicks = MutableSharedFlow<Item>(extraBufferCapacity = 5)
  val favoriteClicks = MutableSharedFlow<Item>(extraBufferCapacity = 5)
  /**
   * Typed Any so one flow can be handed to every holder, which casts it to a flow of view and
   * sticker pairs.
   */
  val stickerClicks = MutableSharedFlow<Any>(extraBufferCapacity = 5)

  override fun bindItem(
    holder: RecyclerView.ViewHolder,
    diffItem: DiffItem?,
    position: Int, payloads: MutableList<Any>
  ) {
    holder as ItemViewHolder
    diffItem as Item?

    with(holder.viewBinding) {
      val favoriteCheckBox = favorite
      val imageView = image
      val brandName = manufacturer
      // Set before the payload check so a partial rebind still refreshes the favorite box. A null
      // item shows it unchecked.
      favoriteCheckBox.isChecked = diffItem?.isFavorite ?: false
      // A payload only refreshes the favorite state
      if (!payloads.isNullOrEmpty()) {
        return
      }
      analogType.text = diffItem?.getAnalogLabel(holder.itemView.context)
      if (diffItem != null) {
        diffItem.getAnalogColor(holder.itemView.context)?.let {
          ViewCompat.setBackgroundTintList(analogType, ColorStateList.valueOf(it))
        }
      }
      name.text = diffItem?.name
      val availabilityLabel =
        if (diffItem != null) diffItem.getAvailabilityLabel(holder.itemView.context) else null
      price.text = availabilityLabel
      val stickers = diffItem?.stickers
      val adapter = holder.adapter
      adapter.submitItems(stickers, null)
      val brand = diffItem?.brandName
      // A null or empty brand hides the manufacturer view instead of leaving a blank line.
      if (brand != null && brand.isNotEmpty()) {
        brandName.visibility = View.VISIBLE
        brandName.text = brand
      } else {
        brandName.visibility = View.GONE
      }
      storeQuantity.text = diffItem?.storesQuantityText
      Glide.with(imageView)
        .load(diffItem?.imageUrl)
        .placeholder(R.drawable.nopic)
        .centerCrop()
        .into(imageView)
    }
  }

  override fun onClick(view: View) {
    view.tag.takeIf { it is ItemViewHolder }
      ?.let {
        val viewHolder = it as ItemViewHolder
        // NO_POSITION means the holder has no current adapter position, so the click is dropped.
        val position = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) {
          return
        }
        // The item is read through the holder's own binding adapter. A null item drops the click.
        val adapter = viewHolder.bindingAdapter as? ItemsAdapter ?: return
        val item = adapter.getItemAt(position) as Item? ?: return
        // A favorite click flips the flag on the item itself and syncs the checkbox before
        // emitting, so collectors receive the item already toggled.
        if (view.id == R.id.favorite) {
          item.event = Item.Event.NONE
          item.isFavorite = !item.isFavorite
          viewHolder.viewBinding.favorite.isChecked = item.isFavorite
          adapter.favoriteClicks.tryEmit(item)
        } else if (view.id == R.id.replace) {
          adapter.replaceClicks.tryEmit(item)
        } else {
          // Only the row itself reaches this branch, since it is the one other view given this
          // listener.
          adapter.itemClicks.tryEmit(item)
        }
      }
  }

  override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
    return ItemViewHolder(view, this, stickerClicks)
  }

  override fun getLayoutRes(viewType: Int): Int {
    return R.layout.item_replace_item
  }
}
