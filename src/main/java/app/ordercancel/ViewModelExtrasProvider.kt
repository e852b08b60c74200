/*
 * On each call, resolves the lazy owner and returns its default creation extras if it provides a
 * default factory, or CreationExtras.Empty if it does not.
 */
package app.ordercancel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Default creation extras of the lazily resolved ViewModelStoreOwner. */
class ViewModelExtrasProvider(
    val owner: kotlin.Lazy<ViewModelStoreOwner>
) : () -> androidx.lifecycle.viewmodel.CreationExtras {

    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        // Reading owner.value here, not in the constructor, puts off resolving the owner until
        // extras are first requested.
        val storeOwner = owner.value
        val factoryHolder = storeOwner as? HasDefaultViewModelProviderFactory
        return if (factoryHolder != null) {
            factoryHolder.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
