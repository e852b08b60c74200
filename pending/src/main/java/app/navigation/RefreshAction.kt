package app.navigation

/**
 * Calls refresh on the app repository's API service.
 */
internal class RefreshAction(private val repository: NavigationViewModel) {
    suspend operator fun invoke() {
        // Exceptions propagate to the caller; ActivityInitTask runs this on IO.
        repository.appRepository.apiService.refresh()
    }
}
