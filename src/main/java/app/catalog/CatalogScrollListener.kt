/*
 * Adds up vertical scroll deltas into a running offset and passes it to the fragment's scroll
 * listener after each scroll event.
 */
package app.catalog

import androidx.recyclerview.widget.RecyclerView

class CatalogScrollListener(private val fragment: GroupsFragment) : RecyclerView.OnScrollListener() {

    private var totalScrollY = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        totalScrollY += dy
        fragment.scrollListener?.onScrollOffsetChanged(totalScrollY)
    }
}
