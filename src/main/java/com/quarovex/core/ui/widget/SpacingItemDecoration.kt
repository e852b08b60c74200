package com.quarovex.core.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a grid: [horizontal] between and around the columns of a row, [vertical] below every
 * row. A row spanning the whole width gets the outer spacing only.
 */
class SpacingItemDecoration(
    private val horizontal: Int,
    private val vertical: Int,
    private val spanCount: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        val spanIndex = params?.spanIndex ?: 0
        val spanSize = params?.spanSize ?: spanCount
        // Each column takes an equal share of the spacing, so the columns stay the same width.
        outRect.left = horizontal - spanIndex * horizontal / spanCount
        outRect.right = (spanIndex + spanSize) * horizontal / spanCount
        outRect.bottom = vertical
    }
}
