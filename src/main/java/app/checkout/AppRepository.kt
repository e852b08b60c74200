/*
 * Holds the feature-viewed DAO and the API service together.
 */
package app.checkout

import app.dao.FeatureViewedDao
import api.ApiService

class AppRepository(
    val appDao: FeatureViewedDao,
    val api: ApiService
)
