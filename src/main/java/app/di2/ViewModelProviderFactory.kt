/*
 * Supplies view models from injected providers, trying an exact key match first. Otherwise it
 * takes the first entry, in map iteration order, whose key is a subclass or implementation of the
 * requested class.
 */
package app.di2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelProviderFactory(
    val creators: Map<Class<*>, @JvmSuppressWildcards Provider<Any>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators.get(modelClass)
        if (creator == null) {
            for (entry in creators.entries) {
                val key = entry.key
                val value = entry.value
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        // With no match it throws IllegalArgumentException.
        requireNotNull(creator) { "unknown model class $modelClass" }
        try {
            // The cast is unchecked, so a provider of the wrong type only fails where the caller
            // uses the result.
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
