/*
 * Builds one of four objects for OrderStoresMapFragment, chosen by kind: 0 is a factory from the
 * owner's abstractFactory, 1 is a pin image factory, 2 is a cluster image factory, and any other
 * value is an items adapter.
 */
package app.check.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import app.checkout.ui.ItemsAdapter

class DeferredFactory(private val owner: OrderStoresMapFragment, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when(kind) {
            0 -> {
                // Passes the parent fragment's arguments, or null when there is no parent.
                val parentFragment: Fragment? = owner.parentFragment
                (owner.abstractFactory).createFactory(owner, parentFragment?.arguments)
            }
            1 -> {
                // requireContext throws when the fragment is not attached, so kinds 1 and 2 only
                // work after attachment.
                val context: Context = owner.requireContext()
                PinImageFactory(context)
            }
            2 -> {
                val context: Context = owner.requireContext()
                ClusterImageFactory(context)
            }
            else -> {
                ItemsAdapter(owner.currentCheck)
            }
        }
    }
}
