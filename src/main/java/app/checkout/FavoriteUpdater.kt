package app.checkout

import api.ApiService
import app.dao.CurrentCityDao
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.SpecialDetailed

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

    /**
     * The special of [id] or of [code] (Long.MIN_VALUE and "-" stand for none), its text set for the
     * city of [cityCode]; a failed request comes back as an error resource.
     */
    suspend fun getSpecialDetailed(cityCode: String, id: Long, code: String): Resource<SpecialDetailed> = try {
        val query = LinkedHashMap<String, Any>()
        if (id != Long.MIN_VALUE) query["id"] = id
        if (code != "-") query["code"] = code
        Resource.success(apiService.fetchSpecialDetails(query).also { it.applyCityCode(cityCode) })
    } catch (e: Exception) {
        Resource.error(e)
    }

}
