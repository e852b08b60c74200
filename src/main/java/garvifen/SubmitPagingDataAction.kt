/*
 * Passes a paging snapshot to the activity's pager adapter.
 */
package garvifen

import androidx.paging.PagingData
import app.items.DiffItem
import com.quarovex.saas.ma.ui.advice_detail.GarviFenActivity

class SubmitPagingDataAction(
    private val pagingData: PagingData<*>,
    private val activity: GarviFenActivity,
) {

    suspend fun run() {
        val pagerAdapter = activity.pagerAdapter
        // Type erasure leaves this cast unchecked, so callers must pass PagingData whose items are
        // DiffItem. A mismatch only shows up later, when the items are read.
        @Suppress("UNCHECKED_CAST")
        pagerAdapter.submitPagingData(pagingData as PagingData<DiffItem>)
    }
}
