package model

/** Builds a model loader, taking the loaders it needs from multiFactory. */
interface ModelLoaderFactory {
    fun build(multiFactory: MultiModelLoaderFactory): ModelLoader
}
