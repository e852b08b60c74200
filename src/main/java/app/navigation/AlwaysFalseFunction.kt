/*
 * A shared zero-argument function that returns false on every call.
 */
package app.navigation

object AlwaysFalseFunction : Function0<Boolean> {
    override fun invoke(): Boolean = false
}
