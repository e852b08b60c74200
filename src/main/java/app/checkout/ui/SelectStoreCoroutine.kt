package app.checkout.ui

import app.checkout.LocalStoreRepository
import com.quarovex.data.valueobject.ChosenStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.quarovex.data.valueobject.Check

/**
 * Marks only the matching store as chosen. If there is no data yet, marking is skipped but the
 * store is still persisted.
 */
suspend fun selectStoreCoroutine(viewModel: StoresForOrderViewModel, check: Check) {
    val data = viewModel.storesFlow.value.data
    data?.forEach {
        it.isChosen = it.store.id == check.store.id
    }
    viewModel.storesRepository.setStore(check.store.id)
    viewModel.toastEvents.tryEmit(check)
}

/**
 * Keeps the chosen store, so the next check marks it and sorts it first.
 */
suspend fun LocalStoreRepository.setStore(storeId: Long) = withContext(Dispatchers.IO) {
    storesDao.insert(ChosenStore(storeId))
}
