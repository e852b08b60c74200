/*
 * Resolves the lazy owner on each call and returns its default CreationExtras when it implements
 * HasDefaultViewModelProviderFactory; a null owner, or one that does not implement it, yields
 * CreationExtras.Empty.
 */
package app.shared.items

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Возвращает CreationExtras владельца ViewModel или пустые.
class ViewModelCreationExtrasProvider(private val owner: Lazy<ViewModelStoreOwner?>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = owner.value
        val defaultCreationExtras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        return defaultCreationExtras ?: CreationExtras.Empty
    }
}
