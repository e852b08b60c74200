/*
 * Picks ViewModel CreationExtras from a lazily resolved owner: an owner implementing
 * HasDefaultViewModelProviderFactory gives its default creation extras, and every other owner gets
 * CreationExtras.Empty.
 */
package app.inject.factories

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelExtrasCopy(
    private val ownerProvider: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is not resolved until invoke runs, because Lazy.value is read only here.
        val owner = ownerProvider.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
