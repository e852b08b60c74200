/*
 * Creates a Paging 3 Pager with pages of 20 whose source factory wraps an advices page request and
 * an AdvicesPageCallback in a MetaStateHolder.
 */
package app.checkout

import androidx.paging.PagingConfig

internal class PagerFactoryLambda(
    private val useCase: AdviceFavoriteUseCase,
    private val forceRefresh: Boolean?
) : suspend (Boolean) -> androidx.paging.Pager<Int, Any> {
    override suspend fun invoke(p1: Boolean): androidx.paging.Pager<Int, Any> {
        val pagingConfig = PagingConfig(pageSize = 20)
        val dataFlow = AdvicesPageRequestLambda(useCase, forceRefresh)
        val pageCallback = AdvicesPageCallback(useCase)
        // The request and callback objects are built once per pager and shared, and each
        // invalidation gets only a new MetaStateHolder.
        val pagingSourceFactory = { MetaStateHolder(dataFlow, null, pageCallback) }
        return androidx.paging.Pager(config = pagingConfig, pagingSourceFactory = pagingSourceFactory)
    }
}
