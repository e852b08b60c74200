package app.store.control

import com.quarovex.data.valueobject.StoreForControl

class SelectStoreLambda(val fragment: StoresControlMapFragment) : suspend (StoreForControl) -> Unit {
    override suspend fun invoke(store: StoreForControl) {
        // tryEmit does not suspend, so the store is dropped if the flow cannot take it.
        fragment.viewModel.cityEvents.tryEmit(store)
    }
}
