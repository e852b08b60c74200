package app.cart

import android.view.View
import app.analytics4.ItemSource
import app.cart.ItemActions.Companion.onDecrement
import app.cart.ItemActions.Companion.onIncrement
import app.cart.ItemActions.Companion.onItemAction
import app.cart.ItemActions.Companion.onItemTapped
import app.cart.ItemActions.Companion.onRemove
import app.ui.ShopperListener
import com.quarovex.core.ui.widget.ShopperView
import com.quarovex.data.valueobject.Item
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A list of item rows whose clicks become events: the row's own views through [onClick], its
 * stepper through the ShopperListener calls (handled in [ItemActions]), each published on its flow.
 */
interface BaseItemListAdapter : View.OnClickListener, ShopperListener {
    val messages: MutableSharedFlow<Item>
    val navigationEvents: MutableSharedFlow<Item>
    val buyEvents: MutableSharedFlow<Item>
    val removeEvents: MutableSharedFlow<Item>
    val incrementEvents: MutableSharedFlow<Item>
    val decrementEvents: MutableSharedFlow<Item>
    val source: ItemSource?

    fun getItem(position: Int): Item?

    override fun onClick(view: View) = onItemAction(view)
    override fun onIncrementClick(view: ShopperView) = onIncrement(view)
    override fun onDecrementClick(view: ShopperView) = onDecrement(view)
    override fun onRemoveClick(view: ShopperView) = onRemove(view)
    override fun onSimilarClick(view: ShopperView) = onItemTapped(view)
}
