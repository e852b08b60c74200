/*
 * Resolves creation extras lazily. If the owner also provides a default factory, its default
 * extras are used; otherwise CreationExtras.Empty is returned.
 */
package app.reviews

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val viewModelLazy: kotlin.Lazy<ViewModelStoreOwner>,
) : kotlin.jvm.functions.Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return viewModelLazy.value.let { it as? HasDefaultViewModelProviderFactory } ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
