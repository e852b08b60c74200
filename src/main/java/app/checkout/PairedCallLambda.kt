package app.checkout

class PairedCallLambda(private val mode: Int, val receiver: Any) {
    /**
     * The receiver must be an AppRepository for mode 0 and a CartSyncManager otherwise, or the
     * cast throws.
     */
    suspend operator fun invoke(p1: Int, p2: Int): Any? = when (mode) {
        0 -> (receiver as AppRepository).api.fetchFeatures(p1, p2)
        else -> (receiver as CartSyncManager).apiService.fetchNorteNex(p1, p2)
    }
}
