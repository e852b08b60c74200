package app.database

/**
 * The module instance the application component is built with for the DAO bindings; the bindings themselves
 * live in the component's providers, so the instance only carries the tag it was created with.
 */
class DaoModule(@Suppress("UNUSED_PARAMETER") kind: Int)
