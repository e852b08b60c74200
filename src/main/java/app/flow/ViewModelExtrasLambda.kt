/*
 * Supplies view-model creation extras from a lazily resolved owner: the owner's default extras if
 * it has a default factory, otherwise CreationExtras.Empty.
 */
package app.flow

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambda(@JvmField val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val defaultyalue = owner.value
        return if (defaultyalue is HasDefaultViewModelProviderFactory) defaultyalue.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
