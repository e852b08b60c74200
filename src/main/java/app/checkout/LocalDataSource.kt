/*
 * Runs one call on the owner's apiService, chosen by kind, and returns its result, unwrapping
 * items for the list responses.
 */
package app.checkout

import app.action.SuspendAction
/** Loads one of several remote lists, selected by [kind]. */
internal class LocalDataSource(
    private val owner: DeviceRegistrar,
    private val kind: Int,
) : SuspendAction<Any?>() {
    override suspend fun execute(): Any? {
        val repo: DeviceRegistrar = this.owner
        // kind 0, 1 and 2 return a response's items; any other value, such as 3 or -1, returns the
        // whole fetchWhatIf response.
        return when (this.kind) {
            0 -> repo.apiService.fetchAcquaintances(repo.areNotificationsEnabled(), repo.addressDao.hasFlag())
                .items
            1 -> repo.apiService.fetchBanners().items
            2 -> repo.apiService.fetchNotificationsSettings().items
            else -> repo.apiService.fetchWhatIf()
        }
    }
}
