package app.core

/**
 * The module instance the application component is built with for the Room database binding; the bindings themselves
 * live in the component's providers, so the instance only carries the tag it was created with.
 */
class StorageModule(@Suppress("UNUSED_PARAMETER") kind: Int)
