package app.order

import app.util3.ValueProvider
import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment

// Kind 0 yields the fragment's arguments, any other kind the fragment itself.
internal class FragmentArgumentsProvider(private val fragment: OrderConfirmFragment, private val kind: Int) : ValueProvider<Any?> {
    override fun invoke(): Any {
        when (kind) {
            // A fragment created without arguments fails here with IllegalStateException instead
            // of yielding null.
            0 -> return fragment.getArguments()
                ?: throw IllegalStateException("Fragment " + fragment.toString() + " has null arguments")
            else -> return fragment
        }
    }
}
