/*
 * Accumulates vertical scroll into the fragment's count and passes the new total to
 * onCountChanged.
 */
package app.ui.advices

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.ui.advices.AdvicesFragment

class AdviceScrollListener(
    private val fragment: AdvicesFragment
) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Upward scrolls give a negative dy, so the total shrinks.
        fragment.count += dy

        fragment.onCountChanged(fragment.count)
    }
}
