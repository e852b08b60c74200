package app.setup

import android.app.Application
import app.checkout.AccountSession
import app.di2.AssistedFactoryProvider
import app.photos.ViewModelFactory
import dagger.internal.Factory
import javax.inject.Provider

/**
 * One provider class for three bindings of the application component, chosen by kind: 0 the
 * configuration module itself (the API service's provider reads it and uses none of it), 1 the
 * account session of the application, 2 the assisted view-model factory over the assisted map.
 */
class SetupProvider(private val source: Any, private val kind: Int) : Factory<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any = when (kind) {
        0 -> source
        1 -> AccountSession((source as Provider<*>).get() as Application)
        else -> AssistedFactoryProvider((source as Provider<*>).get() as Map<Class<*>, ViewModelFactory>)
    }
}
