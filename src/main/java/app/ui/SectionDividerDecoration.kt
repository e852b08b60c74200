/*
 * Item decoration that reserves space for dividers and draws them only around items in registered,
 * shown sections. getItemOffsets sets aside one divider thickness after each section item, plus
 * one before a section's first item when header dividers are on. onDraw then paints into those
 * same gaps, either vertically or horizontally. Both passes use the same membership helpers. These
 * read each section's start, count and visibility on every call, so offsets and drawing stay
 * consistent as sections change.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt


import app.items.SectionAdapter

/**
 * A [ItemDecoration] that draws a line between sections and/or items
 *
 * To specify the orientation pass one either [LinearLayoutManager.HORIZONTAL] or
 * [LinearLayoutManager.VERTICAL] to the constructor. Each section's adapter must be added to
 * [sections]
 * To draw the header divider + the divider under the last item
 * of each section set [drawHeaders] and [drawLastItem] respectively
 */
class SectionDividerDecoration(
    divider: Drawable?,
    private val orientation: Int,
    private val drawHeaders: Boolean,
    private val drawLastItem: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Scratch rectangle reused for decorated child bounds, so drawing allocates nothing per child.
     */
    private val tempRect = Rect()

    /**
     * A null divider fails at construction, so later code uses it without checks.
     */
    private val divider: Drawable = divider ?: throw IllegalArgumentException("Drawable cannot be null.")

    private val sections: MutableList<SectionAdapter> = mutableListOf()

    init {
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL")
        }
    }

    /**
     * Rejects null with NullPointerException and a section already present by equality with
     * IllegalArgumentException.
     */
    fun addSection(section: SectionAdapter?) {
        if (section == null) {
            throw NullPointerException("Section cannot be null")
        }

        if (sections.contains(section)) {
            throw IllegalArgumentException("Section already added")
        }

        sections.add(section)
    }

    /**
     * Example: a shown section with sectionStart 5 makes position 5 its header.
     */
    private fun isSectionHeader(position: Int): Boolean {
        return sections.any { it.isShown() && position == it.sectionStart() }
    }

    private fun isInSection(position: Int): Boolean {
        // Half-open range: start 5 and count 3 cover positions 5, 6 and 7. A hidden section covers
        // nothing.
        return sections.any {
            it.isShown() && position >= it.sectionStart() && position < it.sectionStart() + it.sectionCount()
        }
    }

    private fun isSectionFooter(position: Int): Boolean {
        return sections.any {
            // Start 5 and count 3 give 7. A count of 0 gives start minus 1.
            it.isShown() && position == it.sectionStart() + it.sectionCount() - 1
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter ?: return

        // A child without an adapter position leaves the offsets unchanged.
        val position = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION } ?: return

        // Items outside every section get no space. A section's last item also gets none unless
        // drawLastItem is set.
        if (!isInSection(position) || (!drawLastItem && isSectionFooter(position))) {
            outRect.set(0, 0, 0, 0)
            return
        }

        if (orientation == RecyclerView.VERTICAL) {
            // Example: with a 2 px tall divider and headers on, a section's first item gets 2 px
            // above and 2 px below, and the others get 2 px below only.
            val headerShift = if (drawHeaders && isSectionHeader(position)) divider.intrinsicHeight else 0

            outRect.set(0, headerShift, 0, divider.intrinsicHeight)
        } else {
            val headerShift = if (drawHeaders && isSectionHeader(position)) divider.intrinsicWidth else 0

            outRect.set(headerShift, 0, divider.intrinsicWidth, 0)
        }
    }

    /**
     * The vertical branch returns early; the code after it handles the horizontal case with the
     * same steps on the other axis.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.layoutManager ?: return

        if (orientation == RecyclerView.VERTICAL) {
            // Saved because of the padding clip; each exit below restores it.
            c.save()
            val left: Int
            val right: Int

            // clip calculations should be based on recycler view, but they should not affect calculating
            // a position for divider
            if (parent.clipToPadding) {
                left = parent.paddingLeft
                right = parent.width - parent.paddingRight
                c.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
            } else {
                // Without padding clipping, dividers span the full width.
                right = parent.width
                left = 0
            }

            val dividerHeight = divider.intrinsicHeight

            val adapter = parent.adapter ?: run { c.restore(); return }

            val itemCount = adapter.itemCount

            var previousPosition = -1

            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)

                // The first child without a position ends drawing for all later children, not just
                // itself.
                if (position == RecyclerView.NO_POSITION) break

                // Children whose position is lower than one already handled are skipped, so only
                // positions in increasing order get dividers.
                if (!isInSection(position) || position < previousPosition) continue

                previousPosition = position

                if (drawHeaders && isSectionHeader(position)) {
                    parent.getDecoratedBoundsWithMargins(child, tempRect)
                    // Adding the translation keeps the divider moving with the child, for example
                    // during item animations.
                    val top = tempRect.top + child.translationY.roundToInt()
                    // Fills the top offset reserved for headers in getItemOffsets.
                    val bottom = top + dividerHeight

                    divider.setBounds(left, top, right, bottom)
                    divider.draw(c)
                }

                if (!drawLastItem && isSectionFooter(position)) continue

                if (position <= itemCount - 1) {
                    parent.layoutManager!!.getDecoratedBoundsWithMargins(child, tempRect)
                    val bottom = tempRect.bottom + child.translationY.roundToInt()
                    // Fills the bottom offset: a decorated bottom of 400 with a 2 px divider gives
                    // bounds 398 to 400.
                    val top = bottom - divider.intrinsicHeight

                    divider.setBounds(left, top, right, bottom)
                    divider.draw(c)
                }
            }

            c.restore()
            return
        }

        c.save()
        val top: Int
        val bottom: Int

        // clip calculations should be based on recycler view, but they should not affect calculating
        // a position for divider
        if (parent.clipToPadding) {
            // Dividers span the padded height when clipping to padding, otherwise the full height.
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            c.clipRect(
                parent.paddingLeft,
                top,
                parent.width - parent.paddingRight,
                bottom
            )
        } else {
            bottom = parent.height
            top = 0
        }

        val adapter = parent.adapter ?: run { c.restore(); return }

        val itemCount = adapter.itemCount
        var previousPosition = -1

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)

            if (position == RecyclerView.NO_POSITION) break

            if (!isInSection(position) || position < previousPosition) continue

            previousPosition = position

            if (drawHeaders && isSectionHeader(position)) {
                // The header divider fills the left offset reserved in getItemOffsets.
                parent.getDecoratedBoundsWithMargins(child, tempRect)
                val left = tempRect.left + child.translationX.roundToInt()
                val right = left + divider.intrinsicWidth

                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }

            if (!drawLastItem && isSectionFooter(position)) continue

            if (position <= itemCount - 1) {
                parent.layoutManager!!.getDecoratedBoundsWithMargins(child, tempRect)
                val right = tempRect.right + Math.round(child.translationX)
                // Fills the right offset: a decorated right of 600 with a 2 px wide divider gives
                // 598 to 600.
                val left = right - divider.intrinsicWidth

                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }

        c.restore()
    }
}
