/*
 * Shows item stickers as tinted labels with a start icon and sends sticker clicks to a shared
 * flow. Binding reserves a transparent 3×24 dp start drawable, which keeps the text in place, then
 * has Glide load the sticker icon into a 24×24 dp target. When the icon is ready, it replaces the
 * reserved drawable. Clicks find the holder through the view's tag and emit the view with its
 * sticker.
 */
package app.itemdetails

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.ItemSticker
import app.items.DiffItem
import app.items.ItemListSection
import kotlinx.coroutines.flow.MutableSharedFlow

class StickerAdapter(
    val stickerClick: MutableSharedFlow<Pair<View, ItemSticker>>
) : ItemListSection(), View.OnClickListener {

    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>) {
        holder as StickerViewHolder
        item as ItemSticker
        val binding = holder.viewBinding
        binding.secondTextView.text = item.name
        binding.secondTextView.apply {
            setTextColor(item.textColorInt)
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(item.colorInt))
            // This transparent placeholder holds the start drawable slot until the icon arrives.
            // It also keeps leftover icons from a recycled row off the new sticker.
            val shapeDrawable = ShapeDrawable(RectShape()).apply {
                paint.color = Color.TRANSPARENT
                intrinsicHeight = DimensionUtils.dpToPx(24)
                intrinsicWidth = DimensionUtils.dpToPx(3)
            }
            setCompoundDrawablesRelativeWithIntrinsicBounds(shapeDrawable, null, null, null)
        }
        Glide.with(binding.secondTextView)
            .load(item.icon)
            .into(
                object : CustomTarget<Drawable>(
                    DimensionUtils.dpToPx(24),
                    DimensionUtils.dpToPx(24),
                ) {
                    // The loaded icon replaces the placeholder in the same start position.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) =
                        binding.secondTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null)

                    // Nothing is done on clear, so whatever drawable is showing stays in place.
                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                }
            )
    }

    override fun onClick(view: View) {
        // Views whose tag is not a StickerViewHolder are ignored.
        if (view.tag is StickerViewHolder) {
            val holder = view.tag as StickerViewHolder
            val clickedPosition = holder.bindingAdapterPosition
            // NO_POSITION means the holder is no longer bound to an item, for example while it is
            // being removed, so the click is dropped.
            if (clickedPosition != RecyclerView.NO_POSITION) {
                // The event goes to the flow of the adapter that owns the holder, which need not
                // be this instance.
                val adapter = holder.bindingAdapter as? StickerAdapter ?: return
                val clickedItem = adapter.getItemAt(clickedPosition) as ItemSticker? ?: return
                // tryEmit never suspends, so a click the flow cannot take at once is dropped.
                adapter.stickerClick.tryEmit(view to clickedItem)
            }
        }
    }


    override fun getLayoutRes(sectionId: Int): Int = com.quarovex.saas.directions.R.layout.item_sticker

    /**
     * This adapter is passed to each holder it creates.
     */
    override fun createSectionHolder(sectionId: Int, itemView: View): RecyclerView.ViewHolder = StickerViewHolder(itemView, this)
}
