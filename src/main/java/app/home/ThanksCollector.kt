/*
 * Hands each thanks list from the flow to the home fragment's thanks adapter with a null second
 * argument, ignoring emissions that are neither successful nor hold data.
 */
package app.home

import app.items.DiffItem
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

class ThanksCollector (
    private val fragment: HomeFragment
) : FlowCollector<Resource<List<DiffItem>>> {

    override suspend fun emit(value: Resource<List<DiffItem>>) {
        if (value.isSuccess || value.data != null) {
            fragment.thanksAdapter.submitItems(value.data, null)
        }
    }
}
