/*
 * Supplies ViewModel creation extras from a lazily resolved owner. It uses the owner's default
 * extras when the owner provides a default factory, and CreationExtras.Empty otherwise.
 */
package app.itemreplace

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    Function0<CreationExtras> {

    override fun invoke(): CreationExtras =
        (ownerLazy.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
