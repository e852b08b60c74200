package app.network

/**
 * The module instance the application component is built with for the network bindings (the HTTP
 * client, Gson and the API service); the bindings live in the component's providers, so the
 * instance only carries the tag it was created with.
 */
class NetworkModule(@Suppress("UNUSED_PARAMETER") kind: Int)
