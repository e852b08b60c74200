/*
 * Scroll listener that sends a Unit into a coroutine producer when the list is near its end. It
 * checks by pixel offset on downward scrolls and by item positions when dy is zero. Upward scrolls
 * send nothing.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.channels.ProducerScope

private const val scrollToEndThreshold: Int = 1000

internal class EndOfListScrollListener(
    private val scope: ProducerScope<Unit>,
    private val recyclerView: RecyclerView
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when {
            dy > 0 -> {
                var pos = recyclerView.computeVerticalScrollOffset()
                // total is the largest reachable offset; range 5000 and extent 1500 give 3500, so
                // sending starts once the offset passes 2500.
                val total = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()

                if (pos > total - scrollToEndThreshold) {
                    scope.trySend(Unit)
                }
            }
            dy == 0 -> {
                // Without a LinearLayoutManager this falls back to 0, so itemsLeft equals the full
                // item count.
                val lastItemPos = (this.recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
                val itemsLeft = (this.recyclerView.layoutManager?.itemCount ?: 0) - lastItemPos

                // Example: 20 items with last visible position 19 leave 1, which sends.
                if (itemsLeft <= 1) {
                    scope.trySend(Unit)
                }
            }
        }
    }
}
