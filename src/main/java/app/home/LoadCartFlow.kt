/*
 * Sends a stats call through the view model's app repository.
 */
package app.home

private suspend fun LoadCartFlow(viewModel: HomeViewModel) {
    val maintainer = viewModel

    maintainer.appRepository.sendStatsQuietly(1L, null)
    return
}
