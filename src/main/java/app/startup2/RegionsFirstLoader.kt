/*
 * Reports once whether a current city is stored, using only the first value the observed city flow
 * emits.
 */
package app.startup2

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class RegionsFirstLoader(private val viewModel: SplashViewModel) {
    suspend fun load(): Boolean {
        return viewModel.regionsRepository.citiesDao.observeCurrentCity()
            .map { it != null }
            .first()
    }
}
