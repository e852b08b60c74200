/*
 * Supplies creation extras for a view model, reading the lazy owner only when invoked and falling
 * back to empty extras when the owner has no default factory.
 */
package ui.whatif.items

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val vmOwner = owner.value
        return if (vmOwner is HasDefaultViewModelProviderFactory)
            vmOwner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
