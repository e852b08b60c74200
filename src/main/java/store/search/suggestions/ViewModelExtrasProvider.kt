/*
 * Supplies view model creation extras, resolving the lazy owner only when invoked and returning
 * empty extras when the owner has no default factory.
 */
package store.search.suggestions

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(private val viewModelOwnerRef: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = viewModelOwnerRef.value
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
