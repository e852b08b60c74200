package app.citychoose.coroutines

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.ClearCityCacheWork(viewModel: CityHistoryViewModel) {
    // Removes every current-city row, and the caller chooses the dispatcher.
    viewModel.regionsRepository.currentCityDao.deleteAll()
}
