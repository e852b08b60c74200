package app.config

/**
 * The module instance the application component is built with for configuration bindings; the bindings themselves
 * live in the component's providers, so the instance only carries the tag it was created with.
 */
class ConfigModule(@Suppress("UNUSED_PARAMETER") kind: Int)
