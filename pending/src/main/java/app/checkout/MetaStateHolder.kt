package app.checkout

import app.cyvizo.MetaPagingSource
import kotlinx.coroutines.flow.MutableStateFlow

class MetaStateHolder : MetaPagingSource {
    /**
     * By default meta is a fresh flow starting at null. onLoaded is built from the repository.
     */
    constructor(
        repository: CartSyncManager,
        apiCall: suspend (Any?, Any?) -> Any?,
        meta: MutableStateFlow<Meta?> = MutableStateFlow(null)
    ) : super(apiCall, meta, OnLoadedLambda(repository, null))

    /**
     * The caller supplies meta and onLoaded directly, and flags is passed through unchanged.
     */
    constructor(
        apiCall: suspend (Any?, Any?) -> Any?,
        meta: MutableStateFlow<Meta?>,
        onLoaded: suspend (Any?) -> Any?,
        flags: Int
    ) : super(apiCall, meta, onLoaded, flags)
}
