/*
 * Supplies the creation extras for a view model. It resolves the lazy owner on the first call and
 * uses the owner's default extras when it provides a default factory, otherwise it returns
 * CreationExtras.Empty.
 */
package lormenia

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultCreationExtrasLambda(private val ownerLazy: kotlin.Lazy<ViewModelStoreOwner>) : () -> CreationExtras  {
     override operator fun invoke(): CreationExtras {
        val owner = ownerLazy.value
        val factory: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
        val extras: CreationExtras? = if (factory == null) null else factory.defaultViewModelCreationExtras
        return if (extras == null) {
            CreationExtras.Empty
        } else {
            extras
        }
    }
}
