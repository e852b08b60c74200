package app.citychoose.coroutines

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.DeleteCityWork(viewModel: CityHistoryViewModel, cityId: Long) {
    // Removes only the row with cityId, and the caller supplies the dispatcher.
    viewModel.regionsRepository.currentCityDao.deleteById(cityId)
}
