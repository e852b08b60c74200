package app.checkout

import app.paging.MetaPagingSource
import com.quarovex.data.api.base.BaseListResponse
import com.quarovex.data.api.base.Meta
import kotlinx.coroutines.flow.MutableStateFlow

class MetaStateHolder : MetaPagingSource<Any> {
    /**
     * By default meta is a fresh flow starting at null. onLoaded is built from the repository.
     */
    constructor(
        repository: CartSyncManager,
        apiCall: suspend (Int, Int) -> Any?,
        meta: MutableStateFlow<Meta?> = MutableStateFlow(null)
    ) : super({ page, count -> apiCall(page, count) as BaseListResponse<*> }, meta, OnLoadedLambda(repository, null))

    /**
     * The caller supplies meta (a fresh one when null) and onLoaded directly; flags (the
     * compiler's mask of defaulted arguments) is not read.
     */
    constructor(
        apiCall: suspend (Int, Int) -> Any?,
        meta: MutableStateFlow<Meta?>?,
        onLoaded: (suspend (List<Any>) -> List<Any>)?,
        flags: Int = 0
    ) : super({ page, count -> apiCall(page, count) as BaseListResponse<*> }, meta ?: MutableStateFlow(null), onLoaded)
}
