/*
 * Exposes the view model's regionsRepository.getRegions() call as a suspending callable.
 */
package app.flow5

internal class LoadResourceLambda(
    private val viewModel: StockStoresViewModel
) {
    suspend operator fun invoke() = viewModel.regionsRepository.getRegions()
}
