/*
 * Produces view-model creation extras on demand, resolving the lazy owner only when invoked.
 */
package app.sharefriends

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultCreationExtrasLambda(private val owner: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val storeOwner = owner.value
        // Owners that supply a default factory provide their own extras; any other owner gets
        // empty extras.
        val default = if (storeOwner as? HasDefaultViewModelProviderFactory != null) {
            storeOwner as HasDefaultViewModelProviderFactory
            storeOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        return default
    }
}
