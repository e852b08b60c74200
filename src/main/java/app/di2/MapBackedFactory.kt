package app.di2

import javax.inject.Provider

/**
 * Builds the factory over one class-keyed provider map: kind 0 the fragment factory, 1 the view
 * model factory, any other kind the worker factory.
 */
class MapBackedFactory(
    private val mapProvider: Provider<out Map<Class<*>, Provider<Any>>>,
    private val kind: Int
) : Provider<Any> {
    override fun get(): Any = when (kind) {
        0 -> MapFragmentFactory(mapProvider.get())
        1 -> ViewModelProviderFactory(mapProvider.get())
        else -> MapWorkerFactory(mapProvider.get())
    }
}
