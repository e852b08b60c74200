package app.orders.list

import androidx.recyclerview.widget.RecyclerView

class ScrollOffsetListener(

    private val fragment: OrderListFragment

) : RecyclerView.OnScrollListener() {

    private var offset = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Running total of dy since this listener was created; it is never reset.
        offset = offset.plus(dy)

        fragment.listener?.onScrollOffsetChanged(offset)
    }
}
