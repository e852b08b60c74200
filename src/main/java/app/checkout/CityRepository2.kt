package app.checkout

import api.ApiService
import app.dao.CurrentCityDao

/**
 * Only holds the city DAO and API service; it has no behaviour of its own.
 */
class CityRepository2(
    val citiesDao: CurrentCityDao,
    val apiService: ApiService
)
