/*
 * Returns the current city from the view model's regions repository when invoked.
 */
package app.multiorder

import kotlinx.coroutines.CoroutineScope

internal class RegionLoadLambda(private val viewModel: MultiOrderViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) = viewModel.regionsRepository.getCurrentCity()
}
