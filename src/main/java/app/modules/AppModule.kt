package app.modules

/**
 * The module instance the application component is built with for application-wide bindings (the component takes two); the bindings themselves
 * live in the component's providers, so the instance only carries the tag it was created with.
 */
class AppModule(@Suppress("UNUSED_PARAMETER") kind: Int)
