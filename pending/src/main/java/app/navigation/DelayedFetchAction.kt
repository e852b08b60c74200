package app.navigation

/**
 * Calls fetchAfterDelay on the app repository's API service with
 * [delayMillis]; any failure is ignored.
 */
internal class DelayedFetchAction(
    private val repository: NavigationViewModel,
    private val delayMillis: Long
) {
    suspend operator fun invoke() {
        try {
            // Failures are dropped, so the caller carries on even if the fetch never ran.
            repository.appRepository.apiService.fetchAfterDelay(delayMillis)
        } catch (t: Throwable) {
            // Ignored.
        }
    }
}
