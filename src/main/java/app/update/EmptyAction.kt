/*
 * A callable action that does nothing for either kind, so EMPTY_ACTION and NOOP_ACTION differ only
 * in kind.
 */
package app.update

class EmptyAction(
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> { }
            else -> {
            }
        }
    }

    companion object {
        val EMPTY_ACTION = EmptyAction(0)
        val NOOP_ACTION = EmptyAction(1)
    }
}
