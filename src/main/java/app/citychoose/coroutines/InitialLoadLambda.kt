/*
 * Suspend lambda that reads the current city id from the DAO in the caller's context; it ignores
 * its scope argument.
 */
package app.citychoose.coroutines

import kotlinx.coroutines.CoroutineScope

internal class InitialLoadLambda(
    private val viewModel: CityHistoryViewModel
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(coroutineScope: CoroutineScope): Any? =
        viewModel.regionsRepository.citiesDao.getCurrentCityId()
}
