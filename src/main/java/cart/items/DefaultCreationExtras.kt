/*
 * Supplies the owner's default view model creation extras when the lazily resolved owner provides
 * a default factory, and CreationExtras.Empty otherwise.
 */
package cart.items

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtras(val ownerProvider: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading value resolves the Lazy on the first call and reuses that owner afterwards.
        var ownerProducer: ViewModelStoreOwner? = ownerProvider.value
        val owner: HasDefaultViewModelProviderFactory? = (if (ownerProducer is HasDefaultViewModelProviderFactory) ownerProducer else null) as HasDefaultViewModelProviderFactory?
        return if (owner != null) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
