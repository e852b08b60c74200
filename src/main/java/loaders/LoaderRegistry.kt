package loaders

/** The registered loaders, by model and data class. */
interface LoaderRegistry {
    fun <M, D> loaderFor(modelClass: Class<M>, dataClass: Class<D>): Loader<M, D>
}
