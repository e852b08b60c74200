package app.checkout

import app.paging.MetaPagingSource
import com.quarovex.data.api.base.BaseListResponse
import com.quarovex.data.api.base.Meta
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A page source over one of the shop's page loaders (page, count): the items of each page get
 * their cart and favourite state from [manager], and the first page's meta goes to [meta]. The
 * callers' kind (12 for item lists, 14 for the city's pages) is kept as they pass it.
 */
class CartPagingSource(
    manager: CartSyncManager,
    loader: suspend (Int, Int) -> Any?,
    meta: MutableStateFlow<in Meta?>?,
    val kind: Int = 12,
) : MetaPagingSource<Any>(
    { page, count -> loader(page, count) as BaseListResponse<*> },
    meta ?: MutableStateFlow(null),
    OnLoadedLambda(manager, null),
) {
    constructor(manager: CartSyncManager, loader: suspend (Int, Int) -> Any?, kind: Int) : this(manager, loader, null, kind)
}
