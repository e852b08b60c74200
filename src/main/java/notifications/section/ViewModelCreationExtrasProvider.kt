/*
 * Returns the owner's default creation extras when it has a default factory, otherwise
 * CreationExtras.Empty; the lazy owner is resolved only when invoked.
 */
package notifications.section

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> Any? {
    override fun invoke(): Any? = (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
