/*
 * Supplies CreationExtras for a view model: the owner is resolved only when invoked, and its
 * default extras are used if it offers a default factory, otherwise CreationExtras.Empty.
 */
package app.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambda(
    private val storeProducerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val storeProducer = { storeProducerLazy.value }

        val owner = storeProducer()
        val hasRetrieved = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            null
        }

        return hasRetrieved ?: CreationExtras.Empty
    }
}
