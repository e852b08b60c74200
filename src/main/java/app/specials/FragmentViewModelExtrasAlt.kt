/*
 * Returns creation extras for a view model. It uses the lazy owner's default extras when it has a
 * default factory, and otherwise returns the empty extras.
 */
package app.specials

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelExtrasAlt(private val viewModelDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // Reading value resolves the lazy owner here, on the first call.
        val owner = viewModelDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
