/*
 * Holds one replacement-item row. It binds the row's views and sends clicks on the row, the
 * replace button and the favorite box to the adapter. It also sets up a nested sticker list. The
 * holder puts itself in each clickable view's tag so the shared listener can find it again.
 */
package app.itemreplace

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.common.dp
import app.databinding.ItemReplaceBinding
import app.delegate.ViewBindingDelegate
import app.errors.getFontScale
import app.itemdetails.StickerAdapter
import app.ui.BindableHolder
import app.ui.SpacingItemDecoration
import com.quarovex.data.valueobject.ItemSticker
import kotlinx.coroutines.flow.MutableSharedFlow

class ItemViewHolder(
  itemView: View,
  onClickListener: ItemsAdapter,
  stickerClick: MutableSharedFlow<Any>,
) : RecyclerView.ViewHolder(itemView), BindableHolder {

  /**
   * Resolved through ItemViewBinder, which throws if the row layout lacks a required view.
   */
  val viewBinding: ItemReplaceBinding by ViewBindingDelegate(ItemViewBinder())

  /**
   * The cast is unchecked. The sticker adapter emits pairs into the same flow that the items
   * adapter types as Any.
   */
  @Suppress("UNCHECKED_CAST")
  val adapter = StickerAdapter(stickerClick as MutableSharedFlow<Pair<View, ItemSticker>>)

  init {
    itemView.setOnClickListener(onClickListener)
    itemView.tag = this
    with(viewBinding) {
      replace.setOnClickListener(onClickListener)
      replace.tag = this@ItemViewHolder
      favorite.setOnClickListener(onClickListener)
      favorite.tag = this@ItemViewHolder
      favorite.updateLayoutParams<ConstraintLayout.LayoutParams> {
        val context = itemView.context
        // A font scale above 1.15, for example 1.3, anchors the favorite box to the parent's
        // start. At 1.0 it sits after the image.
        if (context.getFontScale() > 1.15) {
          startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        } else {
          startToEnd = viewBinding.image.id
        }
      }
      // The nested sticker list has item animations and nested scrolling turned off.
      stickers.itemAnimator = null
      stickers.isNestedScrollingEnabled = false
      stickers.adapter = adapter
      val spacing = 8.dp
      stickers.addItemDecoration(SpacingItemDecoration(spacing, 0, 4, 0))
    }
  }
}
