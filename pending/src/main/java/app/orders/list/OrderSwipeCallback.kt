package app.orders.list

import android.graphics.Canvas
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.common.dp
import app.orderid.BaseOrdersSection
import com.quarovex.saas.directions.R

internal class OrderSwipeCallback(
    private val fragment: OrderListFragment
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {

    /**
     * Only orders whose actions allow deletion can be swiped. Rows outside an orders section, or
     * without an order, return 0 and cannot swipe.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val order = (viewHolder.bindingAdapter as? BaseOrdersSection)?.getOrderAt(viewHolder)
        return when {
            order?.actions?.delete == true -> ItemTouchHelper.START
            else -> 0
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Drag directions are 0, so rows never move.
        return false
    }

    /**
     * The escape velocity is raised 5 times and the velocity cap is cut to 0.2. A fling alone
     * therefore rarely completes the swipe, and the row mostly has to be dragged past the swipe
     * threshold.
     */
    override fun getSwipeVelocityThreshold(defaultValue: Float): Float {
        return defaultValue * 0.2f
    }

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        return defaultValue * 5f
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val order = (viewHolder.bindingAdapter as? BaseOrdersSection)?.getOrderAt(viewHolder)
        // Hiding and analytics happen only when an order is found for the holder.
        if (order != null) {
            fragment.ordersViewModel.events.tryEmit(order.id)
            AnalyticsReporter.reportEvent(AnalyticsEvent(
                "Удаление_заказа",
                bundleOf(
                    "Экран" to fragment.primaryName,
                    "Состояние" to fragment.secondaryName,
                    "Объект действия" to null
                )
            ))
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // This is drawn before super so it stays behind the row that super shifts by dX.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            val deleteInset = 16.dp
            val icon = AppCompatResources.getDrawable(fragment.requireContext(), R.drawable.ic_swipe_delete)!!
            val background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_rounded_rectangle_red)!!
            // The width is the icon width plus one inset on each side, e.g. icon + 2 × dp(16). It
            // is anchored to the row's right edge, not to dX.
            background.setBounds(
                viewHolder.itemView.right - icon.intrinsicWidth - 2 * deleteInset,
                viewHolder.itemView.top,
                viewHolder.itemView.right,
                viewHolder.itemView.bottom,
            )
            background.draw(c)
            // The icon is centred vertically and sits one inset in from the right edge.
            val top = viewHolder.itemView.top + (viewHolder.itemView.height - icon.intrinsicHeight) / 2
            val bottom = top + icon.intrinsicHeight
            val right = viewHolder.itemView.right - deleteInset
            val left = right - icon.intrinsicWidth
            icon.setBounds(left, top, right, bottom)
            icon.draw(c)
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
