package app.checkout

import api.ApiService
import app.dao.CurrentCityDao

class FavoriteUpdater(
    val citiesDao: CurrentCityDao,
    val apiService: ApiService,
    val accountRepository: AccountSession
) {

    suspend fun setFavorite(specialId: Long, isFavourite: Boolean) {
        // Any Exception from the request is printed and swallowed, so the caller cannot tell
        // whether the favorite changed.
        try {
            apiService.updateSpecialFavorites(
                mapOf(
                    "special_id" to specialId,
                    "is_favorite" to isFavourite
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
