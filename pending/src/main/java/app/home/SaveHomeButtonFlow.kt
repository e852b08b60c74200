package app.home

import com.quarovex.data.valueobject.HomeButton

/**
 * Suspends until the repository save returns; any error from it reaches the caller.
 */
private suspend fun SaveHomeButtonFlow(
    viewModel: HomeViewModel,
    homeButton: HomeButton,
) {
    val maintainer = viewModel

    val port = maintainer.homeRepository
    // stores the button as an AnimatedHomeButton in the database
    port.saveHomeButton(homeButton)
    return
}
