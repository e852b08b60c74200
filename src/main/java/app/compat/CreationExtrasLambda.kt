/*
 * Supplies CreationExtras from a lazily resolved owner: the owner's default extras when it
 * implements HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty. Each call reads
 * the lazy value, which resolves it on first use.
 */
package app.compat

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val hasFactory = owner.value as? HasDefaultViewModelProviderFactory
        return hasFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
