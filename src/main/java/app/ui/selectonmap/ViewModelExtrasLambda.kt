/*
 * Supplies view-model creation extras and resolves the lazy owner only when invoked. It uses the
 * owner's default extras if the owner has a default factory, and empty extras otherwise.
 */
package app.ui.selectonmap

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class ViewModelExtrasLambda(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = lazyOwner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
