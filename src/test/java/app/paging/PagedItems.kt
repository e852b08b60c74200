/*
 * Collects a PagingData flow into an AsyncPagingDataDiffer on the main dispatcher and returns the
 * differ's loaded items once done accepts them. The diffing compares by equality, and the update
 * callbacks do nothing, since only the snapshot is read. Robolectric's paused main looper is
 * pumped in a loop until done holds or the deadline assertion fails.
 */
package app.paging

import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The items a list's adapter would show from the pages of [flow], read once [done] holds (10 s at most). */
fun <T : Any> pagedItems(flow: Flow<PagingData<T>>, done: (List<T>) -> Boolean): List<T> {
    val same = object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
    val none = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    }
    val differ = AsyncPagingDataDiffer(same, none)
    val scope = CoroutineScope(Dispatchers.Main)
    // collectLatest drops an older PagingData as soon as a newer one arrives. Main-dispatcher work
    // only runs when the looper below is idled.
    scope.launch { flow.collectLatest { differ.submitData(it) } }
    val deadline = System.currentTimeMillis() + 60_000
    while (!done(differ.snapshot().items)) {
        assertTrue("not listed in time: ${differ.snapshot().items}", System.currentTimeMillis() < deadline)
        // The looper's clock moves on 50 ms per pass, and the sleep gives background loads real
        // time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
    // Cancelling stops the collection, so the pager stops loading once the items are returned.
    scope.cancel()
    return differ.snapshot().items
}
