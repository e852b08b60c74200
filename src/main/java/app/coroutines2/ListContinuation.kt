package app.coroutines2

import java.util.concurrent.Executor
import okhttp3.Call
import okhttp3.HttpUrl
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/** The API's Retrofit configuration: its call factory, base URL, converters, call adapters and executor. */
class ListContinuation(
    callFactory: Call.Factory,
    baseUrl: HttpUrl,
    converters: List<Any?>,
    adapters: List<Any?>,
    executor: Executor?,
) {
    val retrofit: Retrofit = Retrofit.Builder().callFactory(callFactory).baseUrl(baseUrl).apply {
        converters.forEach { addConverterFactory(it as Converter.Factory) }
        adapters.forEach { addCallAdapterFactory(it as CallAdapter.Factory) }
        executor?.let { callbackExecutor(it) }
    }.build()
}
