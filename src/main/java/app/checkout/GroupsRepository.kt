/*
 * Holds the current-city DAO and the API service together for callers.
 */
package app.checkout

import api.ApiService
import app.dao.CurrentCityDao

class GroupsRepository(
    val citiesDao: CurrentCityDao,
    val apiService: ApiService
)
