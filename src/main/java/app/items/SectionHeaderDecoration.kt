/*
 * Shows one header view for each matching item. The header is inflated, measured and laid out
 * once, lazily, in getItemOffsets, which reserves a gap above each matching item. onDrawOver then
 * rebinds that single view per matching child through listener.onItemBound and draws it into the
 * gap. Both passes test the item's position within its own adapter, and only when that adapter is
 * an ItemListener.
 */
package app.items

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

// Draws a shared header view above every item the listener accepts
class SectionHeaderDecoration(val listener: ItemListener) : RecyclerView.ItemDecoration() {
    var headerView: View? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (headerView == null) {
            val inflater = LayoutInflater.from(parent.context)
            // listener.itemCount2 is used as the header's layout resource.
            headerView = inflater.inflate(listener.itemCount2, parent, false).also {
                if (it.layoutParams == null) {
                    it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                // The header is measured against the full display size minus the parent's padding,
                // then laid out at the origin, so its height is known for offsets before any item
                // is drawn.
                val metrics = parent.context.resources.displayMetrics
                val widthSpec = View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
                val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, it.layoutParams.width)
                val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, it.layoutParams.height)
                it.measure(childWidthSpec, childHeightSpec)
                it.layout(0, 0, it.measuredWidth, it.measuredHeight)
            }
        }

        val position = parent.findContainingViewHolder(view)?.let {
            // Holders from adapters that are not ItemListener get NO_POSITION, and so no offset.
            if (it.bindingAdapter is ItemListener) it.bindingAdapterPosition else RecyclerView.NO_POSITION
        } ?: RecyclerView.NO_POSITION

        if (position != RecyclerView.NO_POSITION && listener.isSelectable(position))
            // The reserved gap equals the header height, or 0 if there is no header.
            outRect.top = headerView?.height ?: 0
        else
            outRect.top = 0
    }

    override fun onDrawOver(canvas: Canvas,
                            parent: RecyclerView,
                            state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        headerView?.let { header ->
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)

                val childPosition = parent.findContainingViewHolder(child)?.let {
                    if (it.bindingAdapter is ItemListener) it.bindingAdapterPosition else RecyclerView.NO_POSITION
                } ?: RecyclerView.NO_POSITION

                if (childPosition != RecyclerView.NO_POSITION && listener.isSelectable(childPosition)) {
                    // Rebinding before each draw lets the one view show different content for each
                    // item.
                    listener.onItemBound(childPosition, header)
                    canvas.save()
                    // Shifts the canvas so the header's bottom edge meets the child's top and
                    // fills the gap made in getItemOffsets. With child.top at 300 and a header
                    // height of 80, drawing starts at 220.
                    canvas.translate(0f, (child.top - header.height).toFloat())
                    header.draw(canvas)
                    canvas.restore()
                }
            }
        }
    }
}
