/*
 * Reports a running vertical offset, rather than the delta of each event, to the fragment's
 * optional scrollListener.
 */
package app.itemquestion.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * 门店列表滚动监听器：累计纵向滚动距离，并通知 fragment 的 scrollListener。
 */
class ScrollTotalListener(
    private val fragment: StockStoresListFragment
) : RecyclerView.OnScrollListener() {
    private var totalDy = 0

    /**
     * 累加垂直滚动偏移并通知外部监听器。
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Deltas of 30 and then -10 report 30 and then 20. Nothing is reported while
        // scrollListener is null, but the total keeps growing.
        totalDy += dy
        fragment.scrollListener?.onScrollOffsetChanged(totalDy)
    }
}
