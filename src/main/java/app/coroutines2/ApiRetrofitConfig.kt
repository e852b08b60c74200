package app.coroutines2

import java.util.concurrent.Executor
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * What Retrofit's platform adds to a service: its callback executor and its default call adapter
 * and converter factories. Retrofit's builder (see [ListContinuation]) adds the platform's own
 * defaults itself, so none are listed twice here.
 */
object ApiRetrofitConfig {
    val executor: Executor? = null

    val defaults = Defaults()

    class Defaults {
        fun defaultCallAdapterFactories(executor: Executor?): List<CallAdapter.Factory> = emptyList()

        fun defaultConverterFactories(): List<Converter.Factory> = emptyList()
    }
}
