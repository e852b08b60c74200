/*
 * Supplies the CreationExtras for creating a view model: the owner's default extras when the owner
 * held by ownerLazy provides a default factory, otherwise CreationExtras.Empty.
 */
package app.order

import androidx.fragment.app.`_access$viewModels$lambda_1`
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.lazy.LazyOwner
import app.util3.ValueProvider

internal class FragmentViewModelExtrasProvider(private val ownerLazy: LazyOwner<Any?>) : ValueProvider<Any?> {
    override fun invoke(): Any {
        // The owner is resolved on every invoke, not at construction.
        val owner = `_access$viewModels$lambda_1`(this.ownerLazy)
        val factory = if (owner is HasDefaultViewModelProviderFactory) owner else null
        if (factory != null) {
            val defaultViewModelCreationExtras = factory.defaultViewModelCreationExtras
            return defaultViewModelCreationExtras
        }
        // Owners without a default factory get empty extras, never null.
        return CreationExtras.Empty
    }
}
