/*
 * Supplies ViewModel creation extras lazily by resolving the owner only when invoked, using its
 * default extras if it offers a default factory and empty extras otherwise.
 */
package store.map.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(val ownerProvider: Lazy<*>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val owner = ownerProvider.value as ViewModelStoreOwner
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
