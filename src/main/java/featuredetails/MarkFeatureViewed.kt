package featuredetails

import com.quarovex.data.valueobject.FeatureViewed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkFeatureViewed(
    private val viewModel: FeaturesViewModel,
    private val featureId: Long
) {
    /**
     * Records featureId as viewed by inserting a FeatureViewed row through the repository's DAO,
     * off the main thread, where the database may not be written.
     */
    suspend fun markViewed() = withContext(Dispatchers.IO) {
        val featuresDao = viewModel.featuresRepository.appDao
        val featureViewed = FeatureViewed(featureId)
        featuresDao.insert(featureViewed)
    }
}
