package app.cart

// Runs a plain callback where a suspend function is expected
class SuspendCallbackReference(private val receiver: () -> Unit) : suspend () -> Unit {
    /**
     * Never suspends. The receiver runs directly on the calling coroutine.
     */
    override suspend fun invoke() {
        receiver()
    }
}
