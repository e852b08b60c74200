/*
 * Reads the lazy ViewModelStoreOwner, forcing it on the first invoke, and returns its default
 * creation extras, or CreationExtras.Empty when the owner has no default factory.
 */
package app.torlalio.flow

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasProvider(private val ownerProducer: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = ownerProducer.value
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
               else CreationExtras.Empty
    }
}
