/*
 * Shows or hides a placeholder item in the fragment's section adapter by passing it Unit while
 * loading is true and null otherwise.
 */
package app.home

import com.quarovex.saas.ma.ui.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

class LoadingCollector(private val fragment: HomeFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val sectionAdapter = fragment.sectionAdapter.value as CheckTotalsModel
        sectionAdapter.setItem(if (value) Unit else null)
    }
}
