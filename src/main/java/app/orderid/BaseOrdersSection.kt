package app.orderid

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.data.valueobject.Order
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A section of order cards: the order behind a row, and the flows that its rows' taps go to (the
 * card, its zoom button, its quantity line). Taps reach [OrderItemClickDispatcher].
 */
interface BaseOrdersSection : View.OnClickListener {
    val clickFlow: MutableSharedFlow<Any?>
    val selectFlow: MutableSharedFlow<Any?>
    val longClickFlow: MutableSharedFlow<Any?>

    fun getOrderAt(viewHolder: RecyclerView.ViewHolder): Order?

    override fun onClick(v: View) = OrderItemClickDispatcher.onClick(this, v)
}
