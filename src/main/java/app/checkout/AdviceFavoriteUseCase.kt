package app.checkout

import api.ApiService
import app.dao.AdviceViewedDao

class AdviceFavoriteUseCase(
    val advicesDao: AdviceViewedDao,
    val api: ApiService,
    private val accountRepository: AccountSession,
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
}
