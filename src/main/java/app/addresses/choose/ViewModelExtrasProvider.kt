/*
 * Supplies CreationExtras for view-model creation. It resolves the lazy owner on each call and
 * returns the owner's default extras when it has a default factory, otherwise
 * CreationExtras.Empty.
 */
package app.addresses.choose

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val ownerSource: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras? {
    override fun invoke(): CreationExtras? {
        val owner = ownerSource.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
