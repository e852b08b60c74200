package app.checkout

import com.quarovex.data.valueobject.Feature

/** Marks each feature of a loaded page viewed when the app has already shown it (OrderFlowLambda kind 5). */
class FeaturePageHandler(private val repository: AppRepository) : suspend (List<Feature>) -> List<Feature> {
    override suspend fun invoke(features: List<Feature>): List<Feature> =
        features.onEach { it.isViewed = repository.appDao.isViewed(it.id) }
}
