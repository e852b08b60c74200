package app.checkout

import api.ApiService
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.dao.AdviceViewedDao
import com.quarovex.data.valueobject.Advice
import kotlinx.coroutines.flow.Flow

class AdviceFavoriteUseCase(
    val advicesDao: AdviceViewedDao,
    val api: ApiService,
    val accountRepository: AccountSession,
) {
    suspend fun setFavorite(adviceId: Long, isFavorite: Boolean) {
        // Any exception is printed and swallowed, so callers cannot tell whether the favorite
        // update succeeded.
        try {
            val body = LinkedHashMap<String, Any>()
            body["advice_id"] = adviceId
            body["is_favorite"] = isFavorite
            api.updateAdviceFavorites(body)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The advices, 20 a page: the favourites only when advice is true, else all. */
    fun getAdvices(page: Int, advice: Any?): Flow<PagingData<Advice>> =
        Pager(PagingConfig(pageSize = 20, initialLoadSize = 20)) { AdvicesPagingSource(this, advice == true) }.flow

    /** The advice currentId, then its neighbours one by one (the favourites only when favsOnly). */
    fun list(currentId: Long, favsOnly: Boolean?): Flow<PagingData<Advice>> =
        Pager(PagingConfig(pageSize = 1, prefetchDistance = 1, enablePlaceholders = false), currentId) {
            AdviceNeighboursPagingSource(this, favsOnly)
        }.flow
}
