package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a list or grid of [spanCount] columns: [horizontal] between
 * columns and at the sides, [vertical] between rows and above the first row.
 */
class GridSpacingItemDecoration(
    private val horizontal: Int,
    private val vertical: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        // A cell that spans the whole row gets the side gaps only.
        val span = params?.spanSize ?: 1
        val column = params?.spanIndex ?: (position % spanCount)
        outRect.left = horizontal - column * horizontal / spanCount
        outRect.right = (column + span) * horizontal / spanCount
        outRect.top = if (position < spanCount) vertical else 0
        outRect.bottom = vertical
    }
}
