/*
 * Supplies creation extras for a view model. It resolves the owner lazily when invoked, takes that
 * owner's default extras if it has a default factory, and otherwise returns empty extras.
 */
package dialogitems

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class OwnerCreationExtras(
    private val ownerProducer: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val owner = ownerProducer.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
