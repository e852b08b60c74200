package ui

import android.graphics.PorterDuff
import android.util.SparseArray

/** Blend modes by the values of a tint-mode attribute (as Android numbers them). */
object ExtraItemsAdapter {
    @JvmField
    val modes = SparseArray<PorterDuff.Mode>().apply {
        put(3, PorterDuff.Mode.SRC_OVER)
        put(5, PorterDuff.Mode.SRC_IN)
        put(9, PorterDuff.Mode.SRC_ATOP)
        put(14, PorterDuff.Mode.MULTIPLY)
        put(15, PorterDuff.Mode.SCREEN)
        put(16, PorterDuff.Mode.ADD)
    }
}
