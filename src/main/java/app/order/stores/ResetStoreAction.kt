package app.order.stores

import com.quarovex.data.valueobject.Check

class ResetStoreAction(private val fragment: StoresForOrderFragment) {

    suspend operator fun invoke(value: Check) {
        val viewModel = fragment.viewModel

        // Collapse every expandable part of the store card before passing it on
        value.isOrdersExpanded = false
        value.isScheduleExpanded = false
        value.isItemsExpanded = false

        // The flags above are set on the same object that is emitted, so subscribers receive it
        // already collapsed.
        viewModel.addressEvents.tryEmit(value)
    }
}
