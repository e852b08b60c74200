/*
 * Supplies CreationExtras from a lazily resolved owner: the owner's default extras if it has a
 * default factory, otherwise CreationExtras.Empty.
 */
package app.itemsimilar

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provider для creationExtras
 */
class CreationExtrasProvider(
    private val ownerProducer: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override operator fun invoke(): CreationExtras {
        // Reading value resolves the owner only when extras are first requested.
        val owner = ownerProducer.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
