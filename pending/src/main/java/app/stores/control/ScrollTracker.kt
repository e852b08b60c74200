/*
 * Adds each vertical scroll step to a running total and reports the total to the fragment's
 * onScrollListener, if one is set. Scrolling 30 px down and then 10 px up reports 30, then 20.
 */
package app.stores.control

import androidx.recyclerview.widget.RecyclerView

internal class ScrollTracker(private val fragment: StoresControlListFragment) : RecyclerView.OnScrollListener() {
    private var totalScrolled = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        this.totalScrolled = this.totalScrolled + dy
        fragment.onScrollListener?.onTotalScrolled(totalScrolled)
    }
}
