package app.network.auth

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Sends a request to each of [reserveHostnames] in turn until one answers: null keeps the
 * request's own host, a name ("host" or "host:port") replaces it. The last failure is thrown.
 */
class HostInterceptor : Interceptor {
    var reserveHostnames: List<String?> = listOf(null)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var failure: IOException? = null
        for (host in reserveHostnames) {
            val url = if (host == null) request.url else {
                val reserve = "${request.url.scheme}://$host".toHttpUrl()
                request.url.newBuilder().host(reserve.host).port(reserve.port).build()
            }
            try {
                return chain.proceed(request.newBuilder().url(url).build())
            } catch (e: IOException) {
                failure = e
            }
        }
        throw failure ?: IOException("No host to send ${request.url} to")
    }
}
