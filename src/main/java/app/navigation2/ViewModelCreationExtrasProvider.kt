/*
 * Supplies creation extras for building a view model: the owner's default extras when it has a
 * default factory, otherwise CreationExtras.Empty.
 */
package app.navigation2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(private val viewModelOwner: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is resolved only when extras are requested.
        val owner = viewModelOwner.value
        val factory =
            if (owner is HasDefaultViewModelProviderFactory) owner else null
        return if (factory != null) factory.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
