package app.store.control

import com.quarovex.data.valueobject.StoreForControl

class SelectStoreIdLambda(val fragment: StoresControlMapFragment) : suspend (StoreForControl) -> Unit {
    override suspend fun invoke(store: StoreForControl) {
        // Only the store's id goes to storeEvents, unlike the city selection.
        fragment.viewModel.storeEvents.tryEmit(store.id)
    }
}
