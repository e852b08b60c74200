/*
 * Resolves a value lazily according to kind. Several kinds unwrap another provider and cast its
 * result to a ViewModelStoreOwner, and some return a fragment or its arguments. Kind 8 and any
 * unlisted kind instead clear a click or long-click listener on the target and return Unit.
 */
package store.map.ui

import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.ma.ui.items_cart.CartFragment
import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment

class ViewModelStoreProvider(val target: Any, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // These casts throw ClassCastException when the target, or the nested provider's
            // result, does not have the type this kind expects.
            0 -> (target as FragmentArgumentsProvider).invoke() as ViewModelStoreOwner
            1 -> (target as app.reviews.FragmentArgumentsProvider).invoke() as ViewModelStoreOwner
            2 -> (target as app.items2.FragmentArgumentsProvider).invoke() as ViewModelStoreOwner
            3 -> {
                val fragment = target as StoresControlFragment
                fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            4 -> target as app.cart.BaseCartFragment
            5 -> (target as ViewModelStoreProvider).invoke() as ViewModelStoreOwner
            6 -> target as CartFragment
            7 -> (target as ViewModelStoreProvider).invoke() as ViewModelStoreOwner
            8 -> (target as android.view.View).setOnClickListener(null as android.view.View.OnClickListener?)
            else -> (target as MaterialTextView).setOnLongClickListener(null as android.view.View.OnLongClickListener?)
        }
    }
}
