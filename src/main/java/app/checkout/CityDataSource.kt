package app.checkout

import api.ApiService
import app.dao.CurrentCityDao

/**
 * Has no body; it only keeps the city DAO and API service.
 */
class CityDataSource(
    private val citiesDao: CurrentCityDao,
    private val apiService: ApiService
)
