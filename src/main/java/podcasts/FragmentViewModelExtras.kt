/*
 * Gives ViewModel creation extras on demand. Each call resolves the owner from `ownerProducer` and
 * returns its default extras if it has a default factory, otherwise CreationExtras.Empty.
 */
package podcasts

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelExtras(
    private val ownerProducer: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = when (val owner = ownerProducer.value) {
        is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
        else -> CreationExtras.Empty
    }
}
