package model

/** Builds the loader from one model class to one data class. */
interface MultiModelLoaderFactory {
    fun build(modelClass: Class<*>, dataClass: Class<*>): ModelLoader
}
