package app.items.top

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Default creation extras of the lazily resolved view model store owner, or empty extras. */
internal class FragmentCreationExtras(
    private val ownerLambda: Lazy<*>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy is resolved only when extras are first requested; a value that is not a
        // ViewModelStoreOwner throws ClassCastException.
        val owner = ownerLambda.value as ViewModelStoreOwner
        val factory = owner as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
