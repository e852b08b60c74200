/*
 * Holder for a product block: a card that is clickable as a whole and holds a nested list of
 * product images. The card is tagged with this holder and reports clicks to ProductsBlockAdapter.
 * The nested list shows productAdapter through a ConcatAdapter. A gesture detector on the list
 * converts single taps into callOnClick on itemView, so tapping an image reaches the same listener
 * as tapping the card.
 */
package app.inject.factories

import android.view.GestureDetector
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import app.items.addSections
import app.ui.BindableHolder
import app.ui.ItemSpacingDecoration
import app.ui.order_rate.GestureTouchListener
import com.quarovex.saas.directions.R

class ProductBlockViewHolder(itemView: View, listener: ProductsBlockAdapter) :
    RecyclerView.ViewHolder(itemView),
    BindableHolder {
    val viewBinding by ViewBindingDelegate(ProductBlockBinder())
    /**
     * productAdapter is created once per holder and kept across binds, so the nested ConcatAdapter
     * built in init stays attached to it.
     */
    val productAdapter = OrderItemAdapter()
    init {
        with(viewBinding) {
            root.tag = this@ProductBlockViewHolder
            root.setOnClickListener(listener)
            itemsRecyclerView.adapter = ConcatAdapter().apply { addSections(productAdapter) }
            itemsRecyclerView.setNestedScrollingEnabled(false)
            // A null item animator turns off change animations in the nested list.
            itemsRecyclerView.itemAnimator = null
            // Items are spaced by the base_25 dimension converted to whole pixels.
            itemsRecyclerView.addItemDecoration(
                ItemSpacingDecoration(
                    itemView.resources.getDimensionPixelOffset(R.dimen.base_25)
                )
            )
        }
        // taps on the nested list act as a click on the whole item
        val detector =
            GestureDetector(itemView.context, ClickGestureListener(itemView, 0))
        // The detector is built with mode 0 and itemView as its target, which matches the cast in
        // ClickGestureListener.onSingleTapUp.
        viewBinding.itemsRecyclerView.setOnTouchListener(GestureTouchListener(detector, 2))
    }


}
