/*
 * Resolves the lazy owner only when invoked, then returns its default creation extras, or empty
 * extras if it has no default factory.
 */
package app.ui.advices

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

fun lazyCreationExtrasAlt(lazyOwner: Lazy<ViewModelStoreOwner>): () -> CreationExtras = {
    lazyOwner.value.let {
        if (it is HasDefaultViewModelProviderFactory)
            it.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
