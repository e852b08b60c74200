/*
 * Builds ApiService for one device against a running ShopServer with the same HTTP stack the app
 * uses: host and signing interceptors, plus a Gson with the API's exclusion strategies and date
 * and response deserializers. The Gson is exposed so callers can parse error bodies the same way.
 * token is read lazily by the signing interceptor, so setting it after construction signs every
 * later request. error() runs a call that must fail and returns the shop's parsed ApiError.
 */
package api

import app.network.auth.HostInterceptor
import app.network.auth.SigningInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quarovex.data.api.base.ApiError
import com.quarovex.data.api.base.BaseElementResponse
import com.quarovex.data.api.base.BaseListResponse
import com.quarovex.data.api.base.ExcludeDeserializationStrategy
import com.quarovex.data.api.base.ExludeSerializationStrategy
import com.quarovex.data.api.typeadapter.BaseElementDeserializer
import com.quarovex.data.api.typeadapter.BaseListResponseDeserializer
import com.quarovex.data.api.typeadapter.GmtDateTypeAdapter
import config.ApiHosts
import converters.ApiConverterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import retrofit2.HttpException
import retrofit2.Retrofit
import shopserver.ShopServer
import java.util.Date

/**
 * The app's ApiService for one device against a running shop stand-in, over the app's own HTTP
 * pieces (signing and host interceptors, the API's Gson adapters and converters); [token] is the
 * signed-in user's, null for a guest.
 */
class ShopApiClient(server: ShopServer, device: String = "device-1") {
    /**
     * Null means guest. Assigning it needs no rebuild of api, because the interceptor's lambda
     * reads it on every request.
     */
    var token: String? = null

    /**
     * Date fields go through GmtDateTypeAdapter, and list and element responses through their
     * hierarchy deserializers, so any subclass of BaseListResponse or BaseElementResponse is
     * unwrapped the same way.
     */
    val gson: Gson = GsonBuilder()
        .addSerializationExclusionStrategy(ExludeSerializationStrategy())
        .addDeserializationExclusionStrategy(ExcludeDeserializationStrategy())
        .registerTypeAdapter(Date::class.java, GmtDateTypeAdapter())
        .registerTypeHierarchyAdapter(BaseListResponse::class.java, BaseListResponseDeserializer())
        .registerTypeHierarchyAdapter(BaseElementResponse::class.java, BaseElementDeserializer())
        .create()

    /**
     * The base URL comes from the server, so the client follows whatever port it was started on.
     * The device id is fixed per client and also feeds the print value the signing interceptor
     * sends.
     */
    val api: ApiService = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .client(
            OkHttpClient.Builder()
                .addInterceptor(HostInterceptor().apply { reserveHostnames = listOf(null, *ApiHosts.FALLBACK_API_HOSTS) })
                .addInterceptor(SigningInterceptor({ token }, { device }, { "print-$device" }, {}))
                .build()
        )
        .addConverterFactory(ApiConverterFactory(gson, 0))
        .addConverterFactory(ApiConverterFactory(gson, 1))
        .build()
        .create(ApiService::class.java)

    /** The shop's error answer to [block], which must fail with one. */
    fun error(block: suspend ApiService.() -> Unit): ApiError {
        // Both fail() and the final throw are needed: fail() reports the missing error, and the
        // throw lets the compiler accept a function that otherwise has no return on that path.
        try {
            runBlocking { api.block() }
        } catch (e: HttpException) {
            // The shop answers every refused request with status 500, so any other status fails
            // here before the body is parsed.
            assertEquals(500, e.code())
            // The error body can be read once; it is parsed with this client's Gson into an
            // ApiError whose code the tests match with hasCode.
            return gson.fromJson(e.response()!!.errorBody()!!.string(), ApiError::class.java)
        }
        fail("no error answer")
        throw AssertionError()
    }
}
