package app.welmerex

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/*
 * Default creation extras of the lazily resolved owner, or empty extras when it has no default factory.
 */
class ViewModelCreationExtrasLambda(val ownerProvider: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is resolved only when extras are first requested, not when this lambda is
        // built.
        val owner: ViewModelStoreOwner = ownerProvider.value
        val hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
        // An owner without a default factory gets empty extras instead of failing.
        return hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
