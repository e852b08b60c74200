package app.citychoose.coroutines

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.DeleteCityWork(viewModel: CityHistoryViewModel, cityId: Long) {
    // Removes only cityId from the history, and the caller supplies the dispatcher.
    viewModel.regionsRepository.citiesDao.deleteById(cityId)
}
