package cart.items

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.util3.Function0
import kotlin.jvm.internal.Lambda

class DefaultCreationExtras(val ownerProvider: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading the lazy owner here delays creating it until extras are actually requested.
        var ownerProducer: ViewModelStoreOwner? = ownerProvider.value
        // Owners without a default factory get CreationExtras.Empty.
        val owner: HasDefaultViewModelProviderFactory? = (if (ownerProducer is HasDefaultViewModelProviderFactory) ownerProducer else null) as HasDefaultViewModelProviderFactory?
        return if (owner != null) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
