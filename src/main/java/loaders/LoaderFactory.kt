package loaders

/** Builds the loader of one data class, taking the loaders it needs from the registry. */
interface LoaderFactory {
    fun getDataClass(): Class<*>

    fun createLoader(registry: LoaderRegistry): Loader<*, *>
}
