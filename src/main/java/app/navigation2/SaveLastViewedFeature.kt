/*
 * Records one feature id as the last viewed by writing a LastViewedFeature through the app DAO
 * when run. The coroutine scope it is passed is not used.
 */
package app.navigation2

import com.quarovex.data.valueobject.LastViewedFeature
import kotlinx.coroutines.CoroutineScope

class SaveLastViewedFeature(
    private val viewModel: FeaturesViewModel,
    private val featureId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = viewModel.featuresRepository.appDao
        val newFeature = LastViewedFeature(featureId)
        dao.saveLastViewedFeature(newFeature)
    }
}
