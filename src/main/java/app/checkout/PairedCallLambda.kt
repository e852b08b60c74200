/*
 * Dispatches a paged fetch by mode. Mode 0 casts the receiver to AppRepository for features, and
 * any other mode casts it to CartSyncManager.
 */
package app.checkout

class PairedCallLambda(private val mode: Int, val receiver: Any) {
    suspend operator fun invoke(page: Int, count: Int): Any? = when (mode) {
        0 -> (receiver as AppRepository).api.fetchFeatures(page, count)
        else -> (receiver as CartSyncManager).apiService.fetchNorteNex(page, count)
    }
}
