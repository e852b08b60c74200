/*
 * Creates view models for a saved-state owner by looking up the requested class in the provider's
 * assisted factory map. The matching factory receives the SavedStateHandle that the base class
 * prepares for the key.
 */
package app.di2

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class AssistedSavedStateViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    val factoryProvider: AssistedFactoryProvider
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The lookup matches the exact class only, so a subclass or interface of a mapped class is
        // reported as unknown.
        val factory = factoryProvider.assistedFactories[modelClass]
        if (factory == null) throw IllegalArgumentException("Unknown model class $modelClass")
        @Suppress("unchecked_cast")
        try {
            return factory.create(handle) as T
        } catch (e: Exception) {
            // Any factory failure reaches the caller wrapped in RuntimeException.
            throw RuntimeException(e)
        }
    }
}
