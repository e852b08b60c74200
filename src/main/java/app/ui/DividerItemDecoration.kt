/*
 * Reserves space for dividers in getItemOffsets and paints them in onDraw, only for children whose
 * view holder is PayloadBindable. Both methods check the same condition, so space and drawing stay
 * in step. onDraw keeps two near-identical loops, one per orientation. Each loop clips to the
 * padding when the RecyclerView clips to padding. Each loop places the divider at the child's
 * decorated bottom or right edge, shifted by the child's translation so it follows animations. The
 * canvas is saved before each pass and restored on every exit path.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Dividers after PayloadBindable items; VERTICAL orientation puts them below each item, HORIZONTAL
 * to the right.
 */
class DividerItemDecoration(private val divider: Drawable?,
                            private val orientation: Int) : RecyclerView.ItemDecoration()
{
    /**
     * Scratch rect reused by onDraw for getDecoratedBoundsWithMargins, so no Rect is allocated per
     * child per frame.
     */
    private val bounds = Rect()
    /**
     * Always true here, so every PayloadBindable item gets a divider and the next-item checks
     * below always pass.
     */
    private val drawLast = true

    init
    {
        // Failing fast here is what lets later code use divider!! without a null check.
        if (divider == null)
        {
            throw IllegalArgumentException("Drawable cannot be null.")
        }
        // Any int other than the two RecyclerView constants throws, so the drawing code only has
        // to handle two branches.
        if (orientation != RecyclerView.VERTICAL && this.orientation != RecyclerView.HORIZONTAL)
        {
            throw IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL")
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State)
    {
        val itemPosition: Int = parent.getChildAdapterPosition(view)
        // A view being removed or not yet bound has no adapter position; it gets whatever outRect
        // already holds, with no divider space set.
        if (itemPosition == RecyclerView.NO_POSITION)
        {
            return
        }
        val viewHolder: RecyclerView.ViewHolder? = parent.getChildViewHolder(view)
        if (divider != null && viewHolder is PayloadBindable)
        {
            // With drawLast, space is reserved for every PayloadBindable item; otherwise only when
            // the next position is also laid out and PayloadBindable.
            val holder = parent.findViewHolderForAdapterPosition(itemPosition + 1)
            if (this.drawLast || (holder != null && holder is PayloadBindable))
            {
                if (!this.drawLast)
                {
                    val nextViewHolder = parent.findViewHolderForAdapterPosition(itemPosition + 1)
                    if (nextViewHolder == null || nextViewHolder !is PayloadBindable)
                    {
                        outRect.set(0, 0, 0, 0)
                        return
                    }
                }
                if (orientation == RecyclerView.VERTICAL)
                {
                    val intrinsicHeightVal = divider.getIntrinsicHeight()
                    // The divider height is reserved both above and below the item. With a 2px
                    // divider, each PayloadBindable item grows by 4px even though onDraw paints
                    // only at the bottom edge.
                    outRect.set(0, intrinsicHeightVal, 0, divider.getIntrinsicHeight())
                    return
                }
                // Horizontal lists reserve only the divider width on the right, matching where
                // onDraw paints.
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0)
                return
            }
        }
        // Non-PayloadBindable items, and items failing the next-item test, get zero offsets.
        outRect.set(0, 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State)
    {
        // With no layout manager there are no decorated bounds to read, so nothing is drawn and
        // the canvas is never saved.
        val layoutManager = parent.getLayoutManager()
        if (layoutManager != null)
        {
            if (this.orientation == RecyclerView.VERTICAL)
            {
                c.save()
                var left: Int
                var right: Int
                // When clipping to padding, dividers span only the padded content width and are
                // clipped so they don't paint over the padding. Otherwise they run the full width.
                if (parent.getClipToPadding())
                {
                    left = parent.getPaddingLeft()
                    right = parent.getWidth() - parent.getPaddingRight()
                    c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom())
                } else
                {
                    left = 0
                    right = parent.getWidth()
                }
                val intrinsicHeightVal = divider!!.getIntrinsicHeight()
                val adapter = parent.getAdapter()
                // The canvas was already saved, so this early return must restore it to keep save
                // and restore balanced.
                if (adapter == null)
                {
                    c.restore()
                    return
                }
                val adapterCount = adapter.getItemCount()
                // Starts below any valid position, so the first PayloadBindable child always
                // passes the order check.
                var previousIndex = -1
                val childCount = parent.getChildCount()
                var i = 0
                while (i < childCount)
                {
                    val child = parent.getChildAt(i)
                    val childIndex = parent.getChildAdapterPosition(child)
                    // One child without a position ends the whole pass, so dividers for later
                    // children are skipped this frame.
                    if (childIndex == RecyclerView.NO_POSITION)
                    {
                        c.restore()
                        return
                    }
                    val childViewHolder = parent.getChildViewHolder(child)
                    // Children whose position is lower than the last drawn PayloadBindable one are
                    // skipped, so out-of-order children are left without a divider.
                    if (childViewHolder is PayloadBindable && childIndex >= previousIndex)
                    {
                        var drawThis = this.drawLast
                        if (!drawThis)
                        {
                            val viewHolder = parent.findViewHolderForAdapterPosition(childIndex + 1)
                            if (viewHolder != null && viewHolder is PayloadBindable)
                            {
                                drawThis = true
                            } else
                            {
                                drawThis = false
                            }
                        }
                        // Guards against drawing for a position past the adapter's current end,
                        // for example while items are being removed.
                        if (drawThis && childIndex <= adapterCount - 1)
                        {
                            // Decorated bounds include the offsets from getItemOffsets and the
                            // margins, so bounds.bottom is the bottom of the reserved divider
                            // space.
                            layoutManager.getDecoratedBoundsWithMargins(child, bounds)
                            val rectBottom = bounds.bottom
                            val translationVal = child.getTranslationY().roundToInt()
                            // Example: bounds.bottom 300 and translationY 12.4 round to 312; with
                            // a 2px divider, bounds become top 310 and bottom 312.
                            val bottom = rectBottom + translationVal
                            val dividerHeight = bottom - divider.getIntrinsicHeight()
                            divider.setBounds(left, dividerHeight, right, bottom)
                            divider.draw(c)
                        }
                        // Updated only for PayloadBindable children, so other children never
                        // change the order check.
                        previousIndex = childIndex
                    }
                    i += 1
                }
                c.restore()
                return
            }
            // Horizontal branch: same flow as the vertical one, but with top and bottom fixed and
            // left and right taken from each child.
            c.save()
            var top: Int
            var bottom: Int
            // Clipping mirrors the vertical case: dividers span the padded height when clipping,
            // else the full height.
            if (parent.getClipToPadding())
            {
                top = parent.getPaddingTop()
                bottom = parent.getHeight() - parent.getPaddingBottom()
                c.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom)
            } else
            {
                top = 0
                bottom = parent.getHeight()
            }
            val adapter = parent.getAdapter()
            if (adapter == null)
            {
                c.restore()
                return
            }
            val adapterCount = adapter.getItemCount()
            var previousIndex = -1
            val childCount = parent.getChildCount()
            var i = 0
            while (i < childCount)
            {
                val child = parent.getChildAt(i)
                val childIndex = parent.getChildAdapterPosition(child)
                if (childIndex == RecyclerView.NO_POSITION)
                {
                    c.restore()
                    return
                }
                val childViewHolder = parent.getChildViewHolder(child)
                if (childViewHolder is PayloadBindable && childIndex >= previousIndex)
                {
                    var drawThis = this.drawLast
                    if (!drawThis)
                    {
                        val viewHolder = parent.findViewHolderForAdapterPosition(childIndex + 1)
                        if (viewHolder != null && viewHolder is PayloadBindable)
                        {
                            drawThis = true
                        } else
                        {
                            drawThis = false
                        }
                    }
                    if (drawThis && childIndex <= adapterCount - 1)
                    {
                        layoutManager.getDecoratedBoundsWithMargins(child, bounds)
                        val rectRight = bounds.right
                        val roundedTranslation = Math.round(child.getTranslationX())
                        // Example: bounds.right 200 and translationX -3.6 round to 196; with a 4px
                        // divider width, left becomes 192.
                        val right = rectRight + roundedTranslation
                        val left = right - divider!!.getIntrinsicWidth()
                        divider.setBounds(left, top, right, bottom)
                        divider.draw(c)
                    }
                    previousIndex = childIndex
                }
                i += 1
            }
            c.restore()
        }
    }
}
