/*
 * Gives the default creation extras of a lazily resolved view model store owner. It falls back to
 * empty extras when the owner has no default factory.
 */
package app.acquaintance

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(private val fragmentRef: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    /**
     * The lazy value is read on each call, not at construction, so the owner is resolved only when
     * extras are needed.
     */
    override fun invoke() = fragmentRef.value.let {
        when (it) {
            is HasDefaultViewModelProviderFactory -> it
            else -> null
        }
    }?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
