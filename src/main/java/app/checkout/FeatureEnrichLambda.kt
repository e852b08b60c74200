/*
 * Sets isViewed on each feature from the app DAO, changing the given items in place and returning
 * the same list.
 */
package app.checkout

import com.quarovex.data.valueobject.Feature

internal class FeatureEnrichLambda(
    private val repository: AppRepository
) {
    suspend operator fun invoke(feature: List<Feature>): List<Feature> {
        feature.forEach { it.isViewed = repository.appDao.isViewed(it.id) }
        return feature
    }
}
