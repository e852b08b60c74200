package app.checkout

import api.ApiService
import app.dao.CurrentCityDao

/**
 * Has no body; it only keeps the city DAO and API service.
 */
class CityDataSource(
    val citiesDao: CurrentCityDao,
    val apiService: ApiService
)
