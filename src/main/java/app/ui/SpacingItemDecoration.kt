package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the rows of a horizontal list: [spacing] after every row but the last,
 * [marginStart] before the first and [marginEnd] after the last; a vertical [orientation] puts them
 * above and below instead.
 */
class SpacingItemDecoration(
    private val spacing: Int,
    private val marginStart: Int = 0,
    private val marginEnd: Int = 0,
    private val orientation: Int = RecyclerView.HORIZONTAL
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = position == state.itemCount - 1
        val start = if (position == 0) marginStart else 0
        val end = if (last) marginEnd else spacing
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, start, 0, end)
        else if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) outRect.set(end, 0, start, 0)
        else outRect.set(start, 0, end, 0)
    }
}
