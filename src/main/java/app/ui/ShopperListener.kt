package app.ui

import com.quarovex.core.ui.widget.ShopperView

/**
 * Receives the clicks of a row's ShopperView (the view itself is its tag's row): one more, one
 * less, remove the item, and the action shown instead of the stepper (such as similar items).
 */
interface ShopperListener {
    fun onIncrementClick(view: ShopperView)
    fun onDecrementClick(view: ShopperView)
    fun onRemoveClick(view: ShopperView)
    fun onSimilarClick(view: ShopperView)
}
