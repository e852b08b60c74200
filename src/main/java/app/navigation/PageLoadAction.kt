package app.navigation

/**
 * Calls uploadPushToken on the app repository for [pageId]; any failure is ignored.
 */
internal class PageLoadAction(
    private val repository: NavigationViewModel,
    private val pageId: Int
) {
    suspend operator fun invoke() {
        try {
            // Upload failures are swallowed, so the caller never sees an exception.
            repository.appRepository.uploadPushToken(pageId)
        } catch (t: Throwable) {
            // Ignored.
        }
    }
}
