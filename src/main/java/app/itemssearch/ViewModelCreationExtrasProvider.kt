/*
 * Supplies CreationExtras for view model creation: it resolves the lazy owner and returns that
 * owner's default extras when it has a default factory, otherwise CreationExtras.Empty.
 */
package app.itemssearch

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtrasProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val owner = ownerLazy.value
        return when (owner) {
            is HasDefaultViewModelProviderFactory -> {
                owner.defaultViewModelCreationExtras
            }
            else -> CreationExtras.Empty
        }
    }
}
