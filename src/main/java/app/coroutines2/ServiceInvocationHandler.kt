package app.coroutines2

import api.ApiService
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/** Hands every call on the API proxy to Retrofit's service for [config], made on first use. */
class ServiceInvocationHandler(private val config: ListContinuation) : InvocationHandler {
    private val service by lazy { config.retrofit.create(ApiService::class.java) }

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? = try {
        method.invoke(service, *(args ?: emptyArray()))
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }
}
