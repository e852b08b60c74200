/*
 * Supplies CreationExtras for a lazily resolved ViewModelStoreOwner. It returns the owner's
 * default extras when the owner implements HasDefaultViewModelProviderFactory and offers them.
 * Otherwise it falls back to CreationExtras.Empty.
 */
package addressedit

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(lazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    private val lazy: Lazy<ViewModelStoreOwner>

    init {
        this.lazy = lazy
    }

    override operator fun invoke(): CreationExtras {
        // Reading the value here, not in init, delays resolving the owner until extras are first
        // requested.
        val owner: ViewModelStoreOwner = lazy.value
        val factory: HasDefaultViewModelProviderFactory?
        if (owner is HasDefaultViewModelProviderFactory) {
            factory = owner as HasDefaultViewModelProviderFactory
        } else {
            factory = null
        }
        var extras: CreationExtras? = null
        if (factory != null) {
            extras = factory.defaultViewModelCreationExtras
        }
        if (extras != null) {
            return extras
        } else {
            return CreationExtras.Empty
        }
    }
}
