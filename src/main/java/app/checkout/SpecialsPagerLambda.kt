/*
 * Each call builds a fresh Pager whose source factory wraps one ItemQueryLambda together with a
 * new MutableStateFlow starting at null. It returns both, so the caller can collect pages and read
 * the meta flow.
 */
package app.checkout

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.paging.FlowStateHolder
import app.paging.PagerWithMeta
import kotlinx.coroutines.flow.MutableStateFlow

/** Builds a pager for the item paging stream together with its request meta flow. */
internal class SpecialsPagerLambda(
    private val pageSize: Int,
    private val dataSource: FavoriteUpdater,
    private val query: String?,
    private val isFavorite: Boolean?,
    private val userId: Long? = null,
) : suspend (Boolean) -> PagerWithMeta {
    /**
     * The Boolean argument is ignored; every call yields an independent pager and meta pair.
     */
    override suspend operator fun invoke(it: Boolean): PagerWithMeta {
        val config: PagingConfig = PagingConfig(pageSize = pageSize)
        val pagingSource: ItemQueryLambda = ItemQueryLambda(this.dataSource, query, isFavorite, userId)
        val meta: MutableStateFlow<Any?> = MutableStateFlow<Any?>(null)
        // The factory runs on each invalidation, yet every FlowStateHolder it creates shares the
        // same pagingSource and meta instances.
        val pager: Pager<String, Any> =
            Pager<String, Any>(config, null) { FlowStateHolder(pagingSource, meta) }
        return PagerWithMeta(pager, meta)
    }
}
