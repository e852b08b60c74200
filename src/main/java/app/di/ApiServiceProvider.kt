/*
 * A Dagger Factory whose kind, fixed by the chosen constructor, selects what get builds, and the
 * three provider slots mean different things in each branch. Kind 0 parses and checks the base URL
 * and assembles converter and call-adapter factory lists. It wraps them with the lazily fetched
 * client in a ListContinuation, checks that ApiService and every superinterface are non-generic,
 * and returns a dynamic proxy whose calls go to ServiceInvocationHandler. Kind 1 reads two DAOs
 * and an ApiService and returns a new ParameterRepository.
 */
package app.di

import api.ApiService
import app.main.DependencyProvider
import app.checkout.ParameterRepository
import app.coroutines2.ApiRetrofitConfig
import app.coroutines2.DefaultConverterFactory
import app.coroutines2.ListContinuation
import app.coroutines2.ServiceInvocationHandler
import app.dao.PushTokenInsertDao
import app.dao.RemoteMetaDao
import app.flow.InsetsListener
import checks.ProvisionChecks
import com.google.gson.Gson
import converters.ApiConverterFactory
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider
import http.HttpUrlBuilder
import app.network.NetworkModule
import app.setup.SetupProvider
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Collections

class ApiServiceProvider private constructor(
    private val kind: Int,
    private val okHttpProvider: Provider<*>,
    private val gsonProvider: Provider<*>,
    private val retrofitProvider: Factory<*>,
) : Factory<Any> {

    /**
     * Kind 1: get takes the ParameterRepository branch, and each call builds a new repository.
     */
    constructor(
        okHttpProvider: Provider<*>,
        gsonProvider: Provider<*>,
        retrofitProvider: DependencyProvider,
    ) : this(1, okHttpProvider, gsonProvider, retrofitProvider)

    /**
     * Kind 0: module is not used, and the typed slots match the casts in the ApiService branch of
     * get.
     */
    constructor(
        @Suppress("UNUSED_PARAMETER") module: NetworkModule,
        okHttpProvider: HttpClientProvider,
        gsonProvider: GsonProvider,
        retrofitProvider: SetupProvider,
    ) : this(0, okHttpProvider, gsonProvider, retrofitProvider)

    override fun get(): Any {
        return when (kind) {
            0 -> {
                // DoubleCheck.lazy calls each provider at most once, on first get, so the two
                // gson.get() calls below return the same Gson instance.
                val client = DoubleCheck.lazy(okHttpProvider as HttpClientProvider)
                val gson = DoubleCheck.lazy(gsonProvider as GsonProvider)
                (retrofitProvider as SetupProvider).get()
                // callAdapterFactories gets no entries of its own, so the final adapter list holds
                // only the defaults for the executor.
                val converterFactories = ArrayList<Any?>()
                val callAdapterFactories = ArrayList<Any?>()
                val builder = HttpUrlBuilder()
                // The code's own URL, unless the system property shop.api.url points the app elsewhere
                // (the shop stand-in server, stubs/shop-server).
                builder.parse(null, System.getProperty("shop.api.url", "https://api.shop.example/ma/v1/"))
                val httpUrl = builder.build()
                val pathSegments = httpUrl.pathSegments
                // A trailing slash leaves an empty last path segment; a base path like /a/b
                // without one ends in segment b and throws.
                if ("" != pathSegments[pathSegments.size - 1]) {
                    throw IllegalArgumentException("baseUrl must end in /: $httpUrl")
                }
                // Receives the Lazy wrapper, so the client is not built at this point.
                val inserter = InsetsListener(client, 3)
                val gson1 = gson.get() as Gson
                converterFactories.add(ApiConverterFactory(gson1, 0))
                val gson2 = gson.get() as Gson?
                    ?: throw NullPointerException("gson == null")
                converterFactories.add(ApiConverterFactory(gson2, 1))
                val executor = ApiRetrofitConfig.executor
                val defaults = ApiRetrofitConfig.defaults
                val adapterFactories = ArrayList<Any?>(callAdapterFactories)
                val defaultAdapterFactories = defaults.defaultCallAdapterFactories(executor)
                adapterFactories.addAll(defaultAdapterFactories)
                val defaultConverterFactories = defaults.defaultConverterFactories()
                val size = defaultConverterFactories.size
                // Exact size of the list built below; with, say, one default converter it is 2 + 1
                // + 1 = 4.
                val capacity = converterFactories.size + 1 + size
                val allConverterFactories = ArrayList<Any?>(capacity)
                // Resulting order: DefaultConverterFactory(0), the two ApiConverterFactory
                // instances, then the defaults.
                allConverterFactories.add(DefaultConverterFactory(0))
                allConverterFactories.addAll(converterFactories)
                allConverterFactories.addAll(defaultConverterFactories)
                // Read-only views; writes through them throw UnsupportedOperationException.
                val converters = Collections.unmodifiableList(allConverterFactories)
                val adapters = Collections.unmodifiableList(adapterFactories)
                defaultAdapterFactories.size
                val retrofit = ListContinuation(inserter, httpUrl, converters, adapters, executor)
                // Proxy.newProxyInstance accepts only interfaces, so a class is rejected here with
                // a clearer message.
                if (!ApiService::class.java.isInterface) {
                    throw IllegalArgumentException("API declarations must be interfaces.")
                }
                // generic service interfaces, also inherited ones, are rejected
                val queue = ArrayDeque<Class<*>>(1)
                queue.add(ApiService::class.java)
                // Breadth-first walk over ApiService and all its superinterfaces; an interface
                // reached twice is simply checked again.
                while (!queue.isEmpty()) {
                    val candidate = queue.removeFirst()
                    if (candidate.typeParameters.size != 0) {
                        val message = StringBuilder("Type parameters are unsupported on ")
                        message.append(candidate.name)
                        // For a generic parent the message names both types, e.g. "Type parameters
                        // are unsupported on Foo which is an interface of api.ApiService".
                        if (candidate != ApiService::class.java) {
                            message.append(" which is an interface of ")
                            message.append(ApiService::class.java.name)
                        }
                        throw IllegalArgumentException(message.toString())
                    }
                    Collections.addAll(queue, *candidate.interfaces)
                }
                // Every method call on the proxy goes to ServiceInvocationHandler, which holds the
                // ListContinuation built above.
                val proxy = Proxy.newProxyInstance(
                    ApiService::class.java.classLoader,
                    arrayOf<Class<*>>(ApiService::class.java),
                    ServiceInvocationHandler(retrofit),
                )
                val service = proxy as ApiService
                ProvisionChecks.checkNotNull(service)
                service
            }

            else -> {
                // The slots are read here as two DAOs and a DependencyProvider.
                val pushTokenInsertDao = okHttpProvider.get() as PushTokenInsertDao
                val remoteMetaDao = gsonProvider.get() as RemoteMetaDao
                // A provider result of another type throws ClassCastException here.
                val api = (retrofitProvider as DependencyProvider).get() as ApiService
                ParameterRepository(pushTokenInsertDao, remoteMetaDao, api)
            }
        }
    }
}
