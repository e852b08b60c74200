package app.checkout.ui

import com.quarovex.data.valueobject.Check

/**
 * Marks only the matching store as chosen. If there is no data yet, marking is skipped but the
 * store is still persisted.
 */
suspend fun selectStoreCoroutine(viewModel: StoresForOrderViewModel, check: Check) {
    val data = viewModel.storesFlow.value.data
    data?.forEach {
        it.setChosen(it.store.id == check.store.id)
    }
    viewModel.storesRepository.setStore(check.store.id)
    viewModel.toastEvents.tryEmit(check)
}
