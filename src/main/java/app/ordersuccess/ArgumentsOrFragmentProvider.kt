package app.ordersuccess

import com.quarovex.saas.ma.ui.order_success.OrderSuccessFragment

class ArgumentsOrFragmentProvider(
    private val fragment: OrderSuccessFragment,
    private val kind: Int
) : () -> Any {

    // kind 0 provides the fragment's arguments, any other kind the fragment itself
    override fun invoke(): Any {
        return when (kind) {
            // Kind 0 requires arguments, so null throws here instead of being returned as Any.
            0 -> fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }

}
