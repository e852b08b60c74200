package app.checkout

import api.ApiService
import app.dao.CurrentCityDao
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Kind 0 of StoreRequest uses apiService to send dialog messages.
 */
class CitiesRepository(
    val citiesDao: CurrentCityDao,
    val apiService: ApiService,
) {

    val countState: MutableStateFlow<Int> = MutableStateFlow(0)

}
