/*
 * Forwards each PagingData snapshot from the flow to the home fragment's main adapter through its
 * suspending submitData call.
 */
package app.home

import androidx.paging.PagingData
import app.items.DiffItem
import com.quarovex.saas.ma.ui.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

class PagingDataCollector(
    private val fragment: HomeFragment
) : FlowCollector<PagingData<DiffItem>> {

    override suspend fun emit(value: PagingData<DiffItem>) {
        fragment.mainAdapter.submitData(value)
    }
}
