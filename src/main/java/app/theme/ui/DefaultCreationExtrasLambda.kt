/*
 * Lazily supplies ViewModel creation extras from an owner resolved only on invocation.
 */
package app.theme.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultCreationExtrasLambda(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    /**
     * Owners without a default factory yield CreationExtras.Empty instead of their own extras.
     */
    override fun invoke() = when (val view = owner.value) {

        is HasDefaultViewModelProviderFactory -> view.defaultViewModelCreationExtras
        else -> CreationExtras.Empty
    }
}
