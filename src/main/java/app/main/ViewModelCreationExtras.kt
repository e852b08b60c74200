/*
 * Supplies view-model creation extras from a lazily resolved owner: its default extras when it has
 * a default factory, otherwise empty extras. The owner is resolved on the first invoke.
 */
package app.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtras(
    private val ownerProvider: Lazy<ViewModelStoreOwner>,
) {
    operator fun invoke(): CreationExtras {
        val owner = ownerProvider.value
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
