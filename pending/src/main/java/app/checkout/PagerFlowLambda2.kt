/*
 * Three suspend function objects that each produce a Flow. The first builds a Paging 3 Pager over
 * an ItemPagingSource made from the use case's DAO and API. The other two pass the list they are
 * invoked with to an order or nearby flow builder, together with their stored id and Near value.
 */
package app.checkout

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.paging.ItemPagingSource
import com.quarovex.data.valueobject.Near
import kotlinx.coroutines.flow.Flow

internal class PagerFlowLambda2(
    private val useCase: AdviceFavoriteUseCase,
    private val maxAge: Long,
    private val withOutEmpty: Boolean?
) : suspend (Boolean) -> Flow<PagingData<GarviFen>> {
    override suspend fun invoke(p1: Boolean): Flow<PagingData<GarviFen>> {
        // Pages hold one item and the first load asks for three, so later loads come one item at a
        // time. prefetchDistance 1 starts the next load when the user is one item from the loaded
        // edge.
        val pagingConfig = PagingConfig(
            pageSize = 1,
            prefetchDistance = 1,
            enablePlaceholders = false,
            initialLoadSize = 3
        )

        // This is a factory lambda rather than one instance, because Pager calls it again for each
        // new generation after invalidation and a PagingSource cannot be reused.
        val pagingSource = { ItemPagingSource(
            dao = useCase.advicesDao,
            api = useCase.api,
            maxAge = maxAge,
            withOutEmpty = withOutEmpty
        ) }

        return Pager(
            config = pagingConfig,
            pagingSourceFactory = pagingSource
        ).flow
    }
}

internal class OrderNearFlowLambda(
    private val repository: OrderRepository,
    private val id: Long,
    private val near: Near
) : suspend (List<Any?>) -> Flow<Any?> {
    override suspend fun invoke(p1: List<Any?>): Flow<Any?> {
        return OrderNearFlowBuilder(repository, id, p1, near).build()
    }
}

internal class NearbyFlowLambda(
    private val repository: NearbyRepository,
    private val id: Long,
    private val near: Near
) : suspend (List<Any?>) -> Flow<Any?> {
    override suspend fun invoke(p1: List<Any?>): Flow<Any?> {
        return NearbyFlowBuilder(repository, id, p1, near).build()
    }
}
