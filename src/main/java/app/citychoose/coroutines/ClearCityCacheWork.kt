package app.citychoose.coroutines

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.ClearCityCacheWork(viewModel: CityHistoryViewModel) {
    // Removes the whole city history, and the caller chooses the dispatcher.
    viewModel.regionsRepository.citiesDao.deleteAll()
}
