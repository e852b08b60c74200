/*
 * Forwards each emitted Warning to removeWarning on the object returned by the fragment's
 * createAdapter().
 */
package app.flow

import com.quarovex.data.valueobject.Warning
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment
import kotlinx.coroutines.flow.FlowCollector

class WarningCollector(private val fragment: ItemsFavsFragment) : FlowCollector<Warning> {
    override suspend fun emit(value: Warning) {
        fragment.createAdapter().removeWarning(value)
    }
}
