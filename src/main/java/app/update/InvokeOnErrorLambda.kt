/*
 * Adapts a no-argument action to a Throwable callback; the cause is not passed on.
 */
package app.update

class InvokeOnErrorLambda(
    val action: () -> Unit,
    val kind: Int,
): (Throwable) -> Unit {
    override fun invoke(cause: Throwable) { action() }
}
