/*
 * Supplies creation extras from a lazily resolved owner: its default extras when it has a default
 * factory, otherwise empty extras.
 */
package app.ui.advices

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

fun lazyCreationExtras(lazyOwner: Lazy<ViewModelStoreOwner>): () -> CreationExtras = {
    lazyOwner.value.let {
        if (it is HasDefaultViewModelProviderFactory)
            it.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
