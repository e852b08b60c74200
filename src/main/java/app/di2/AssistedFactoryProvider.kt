package app.di2

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import app.photos.ViewModelFactory

class AssistedFactoryProvider(val assistedFactories: Map<Class<*>, @JvmSuppressWildcards ViewModelFactory>) {

    /**
     * Each call builds a new factory bound to the given owner and arguments, while the factory map
     * is shared.
     */
    fun createFactory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?): AssistedSavedStateViewModelFactory {
        return AssistedSavedStateViewModelFactory(owner, defaultArgs, this)
    }

    /** The name some screens call [createFactory] by; a screen's own arguments are its defaults, as a fragment's view models get them. */
    fun create(owner: SavedStateRegistryOwner, defaultArgs: Bundle? = (owner as? androidx.fragment.app.Fragment)?.arguments) = createFactory(owner, defaultArgs)
}
