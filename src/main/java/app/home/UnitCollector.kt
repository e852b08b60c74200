/*
 * Passes each collected value, Unit or null, to the fragment's thanks adapter as its single item.
 */
package app.home

import com.quarovex.saas.ma.ui.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

class UnitCollector(val fragment: HomeFragment) : FlowCollector<Unit?> {
    override suspend fun emit(value: Unit?) {
        (fragment.thanksAdapter as PushSettingsDelegate).setItem(value)
    }
}
