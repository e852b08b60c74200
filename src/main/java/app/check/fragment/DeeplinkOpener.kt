/*
 * For each emitted button that has a link, tries to emit the link to the view model's navigation
 * events without suspending.
 */
package app.check.fragment

import com.quarovex.data.valueobject.Button
import kotlinx.coroutines.flow.FlowCollector

class DeeplinkOpener(private val fragment: OrderStoresMapFragment) : FlowCollector<Button> {
    override suspend fun emit(value: Button) {
        value.link?.run { fragment.viewModel.navigationEvents.tryEmit(this) }
    }
}
