/*
 * Supplies CreationExtras for a lazily resolved owner. It uses the owner's default extras when the
 * owner has a default factory, and empty extras otherwise.
 */
package item.review.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Provides creation extras for delegated ViewModel initialization. */
internal class ViewModelCreationExtrasLambda(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
