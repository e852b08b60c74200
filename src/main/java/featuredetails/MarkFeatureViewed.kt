package featuredetails

import com.quarovex.data.valueobject.FeatureViewed

class MarkFeatureViewed(
    private val viewModel: FeaturesViewModel,
    private val featureId: Long
) {
    /**
     * Records featureId as viewed by inserting a FeatureViewed row through the repository's DAO.
     */
    suspend fun markViewed() {
        val featuresDao = viewModel.featuresRepository.appDao
        val featureViewed = FeatureViewed(featureId)
        featuresDao.insert(featureViewed)
    }
}
