/*
 * Supplies the fragment's argument Bundle for kind 0, throwing IllegalStateException when it is
 * null, or the fragment itself for any other kind.
 */
package app.ordercancel

import com.quarovex.saas.ma.ui.order_cancel.OrderCancelFragment

/** Supplies the fragment's arguments (kind 0) or the fragment itself. */
class FragmentArgumentsProvider(
    val fragment: OrderCancelFragment,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.arguments
                ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
            else -> fragment
        }
    }
}
