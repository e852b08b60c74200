/*
 * Lets a nullable suspend action be run as one call; a null block does nothing.
 */
package app.cart

class SuspendWrapper(private val block: (suspend () -> Unit)?) {
    suspend fun run() { block?.invoke() }
}
