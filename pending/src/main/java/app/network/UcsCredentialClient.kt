/*
 * Combines several unrelated interface implementations in one class, with the variant integer
 * choosing behaviour in create and getFlagValue. post and get copy a NetworkRequest into a
 * ContainerBuilder, and the shared execute helper sends it and copies status, headers and body
 * into a NetworkResponse. removeLocationUpdates unregisters a location callback under the
 * listeners lock and reports the outcome through a TaskSource. parseSettings turns a JSON document
 * into Settings, filling defaults for missing keys. The companion adds protocol-name encoding and
 * a VM-name check.
 */
package app.network

import W8.C
import W8.D_2
import W8.E_2
import W8.v_2
import W8.z_2
import app.analytics.AnalyticsEventLogger
import app.binder.BinderProxy
import app.capability.ClientCapability
import app.common.LogUtil
import app.common.MediaTypes
import app.common.StringBodyKt
import app.components.ComponentCreator
import app.components.ContainerBuilder
import app.data.DataSource
import app.encoding.Base64Encoder
import app.features.Feature
import app.flags.FlagSupplier
import app.http.HttpRequest
import app.listeners.ListenerKey
import app.location.CallbackHolder
import app.location.LocationClientImpl
import app.location.LocationReceiver
import app.location.LocationService
import app.location.LocationUpdateRequest
import app.location.ParcelUtils
import app.location.ResultCallback
import app.location.StatusCallback
import app.logging.UcsLog
import app.logstore.LogStore
import app.services.ContextService
import app.services.ProvidedService
import app.services.ProviderHolder
import app.settings.FeatureFlags
import app.settings.Settings
import app.settings.SettingsParser
import app.support.ModuleLoader
import app.support.SessionSettings
import app.support.VersionSource
import app.tasks.TaskSource
import com.google.android.gms.internal.measurement.H3_2
import com.google.android.gms.internal.measurement.J3_2
import com.google.android.gms.internal.measurement.T3_2
import com.google.android.gms.internal.measurement.V3_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability
import com.huawei.wisesecurity.ucs.credential.outer.NetworkRequest
import com.huawei.wisesecurity.ucs.credential.outer.NetworkResponse
import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.util.Log
import k9.h
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class UcsCredentialClient(@JvmField val variant: Int) : Base64Encoder, LogStore, ComponentCreator, NetworkCapability,
    AnalyticsEventLogger, VersionSource, FlagSupplier, SettingsParser, ClientCapability {

    @Override
    override fun onInit() {}

    @Override
    override fun create(container: ContainerBuilder): Any? {
        // Only variants 7 and 8 are handled explicitly; every other variant, including DEFAULT's
        // 17, builds a ContextService from the container's Context.
        return when (this.variant) {
            7 -> AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
            8 -> ProviderHolder(container.getProvider(ProvidedService::class.java))
            else -> ContextService(container.get(Context::class.java) as Context)
        }
    }

    /**
     * Reports false through listener when nothing is registered under key. When enabled is false
     * it reports true right after the local removal. Otherwise the outcome arrives later, through
     * a callback object sent in a binder transaction.
     */
    fun removeLocationUpdates(
        request: LocationClientImpl,
        key: ListenerKey,
        enabled: Boolean,
        listener: TaskSource
    ) {
        // The whole removal, including the remote call, runs under the map's lock, so other code
        // synchronizing on the same map never sees a half-removed registration.
        synchronized(request.listeners) {
            val callback = request.listeners.remove(key) as CallbackHolder?
            if (callback != null) {
                val holder = callback.registration.holder()
                var location: Feature? = null
                // The holder's listener and key are cleared before any remote call, so the holder
                // drops them even if the transaction fails.
                holder.listener = null
                holder.listenerKey = null
                if (enabled) {
                    val locations = request.availableFeatures()
                    if (locations != null) {
                        // The first feature named "location_updates_with_callback" wins; later
                        // duplicates are ignored.
                        for (i in locations.indices) {
                            val candidate = locations[i]
                            if ("location_updates_with_callback" == candidate.name) {
                                location = candidate
                                break
                            }
                        }
                        // A feature at version 1 or newer selects transaction 89 with a
                        // LocationReceiver and status callback. A missing feature, a lower version
                        // or a null feature list falls through to transaction 59.
                        if (location != null && location.version() >= 1L) {
                            val service: BinderProxy = request.service() as LocationService
                            val identityHashCode = System.identityHashCode(callback)
                            // "ILocationCallback@" is 18 characters, so the capacity matches the
                            // description exactly: a hash of 12345 gives 5 + 18 = 23.
                            val capacity = identityHashCode.toString().length + 18
                            val description = StringBuilder(capacity).append("ILocationCallback@")
                                .append(identityHashCode).toString()
                            val receiver = LocationReceiver(2, null, callback, null, description)
                            val statusCallback = StatusCallback(true, listener)
                            val parcel = service.obtainData()
                            ParcelUtils.writeParcelable(parcel, receiver)
                            parcel.writeStrongBinder(statusCallback)
                            service.transact(89, parcel)
                            // The early return keeps the fallback transaction from also being
                            // sent.
                            return
                        }
                    }
                    val service: BinderProxy = request.service() as LocationService
                    val resultCallback = ResultCallback(listener)
                    val updateRequest = LocationUpdateRequest(2, null, null, callback, null, resultCallback, null)
                    val parcel = service.obtainData()
                    ParcelUtils.writeParcelable(parcel, updateRequest)
                    service.transact(59, parcel)
                } else {
                    listener.setResult(true)
                }
                return
            }
            listener.setResult(false)
        }
    }

    @Override
    override fun getSessionId(): String? = null

    @Override
    override fun getIdentifier(context: Context, str: String): Int {
        return ModuleLoader.localVersion(context, str)
    }

    @Override
    override fun getIdentifierWithType(context: Context, str: String, type: Boolean): Int {
        return ModuleLoader.remoteVersion(context, str, type)
    }

    @Override
    override fun onEvent(screenViewTime: Long, screenName: String) {}

    @Override
    @Throws(IOException::class)
    override fun post(request: NetworkRequest): NetworkResponse {
        request.url
        val pattern: Pattern = z_2.e
        // The body is always labelled application/json with UTF-8, whatever the request's own
        // headers say.
        val mediaType = MediaTypes.parse("application/json; charset=utf-8")
        val body = request.body
        val requestBody = StringBodyKt.create(body, mediaType)
        val builder = ContainerBuilder()
        builder.url(request.url)
        builder.headers(v_2.f(request.headers))
        builder.method("POST", requestBody)
        // execute builds a new client for each request.
        return execute(builder.build())
    }

    @Override
    @Throws(IOException::class)
    override fun get(request: NetworkRequest): NetworkResponse {
        // Differs from post only in setting neither a method nor a body on the builder.
        request.url
        val builder = ContainerBuilder()
        builder.url(request.url)
        builder.headers(v_2.f(request.headers))
        return execute(builder.build())
    }

    @Override
    override fun initConfig(i: Int, i2: Int) {}

    @Override
    override fun encodeBase64(data: ByteArray): String {
        // Flag 2 is Base64.NO_WRAP, so the encoded string contains no line breaks.
        return Base64.encodeToString(data, 2)
    }

    fun logDebug(message: String) {
        LogUtil.debug("UCS-Credential", message)
    }

    @Override
    override fun onBundle(bundle: Bundle) {
        // Level 3 is Log.DEBUG; the message is written only when debug logging is enabled for that
        // tag, and the bundle itself is never used.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    @Override
    override fun getFlagValue(): Any? {
        // Each branch first calls get() on a holder, then reads one value and casts it. Variants
        // 23 and 25 narrow a Long to Int, and variant 24 may return null. Any variant outside
        // 20–28, including DEFAULT's 17, takes the else branch.
        when (this.variant) {
            20 -> {
                d3_2.b.get()
                return f3_2.a.a() as Long
            }
            21 -> {
                H3_2.b.get()
                return J3_2.c.a() as Boolean
            }
            22 -> {
                T3_2.b.get()
                return V3_2.a.a() as Boolean
            }
            23 -> {
                d3_2.b.get()
                return (f3_2.c0.a() as Long).toInt()
            }
            24 -> {
                d3_2.b.get()
                return f3_2.m0.a() as String?
            }
            25 -> {
                d3_2.b.get()
                return (f3_2.H.a() as Long).toInt()
            }
            26 -> {
                d3_2.b.get()
                return f3_2.J.a() as Long
            }
            27 -> {
                d3_2.b.get()
                return f3_2.y.a() as Long
            }
            28 -> {
                d3_2.b.get()
                return f3_2.w.a() as Long
            }
            else -> {
                d3_2.b.get()
                return f3_2.h0.a() as Long
            }
        }
    }

    @Override
    @Throws(JSONException::class)
    override fun parseSettings(dataSource: DataSource?, json: JSONObject): Settings {
        json.optInt("settings_version", 0)
        // The defaults are a 3600-second cache, 10 uploads per minute, backoff base 1.2 and a
        // 60-second backoff step.
        val cacheDuration = json.optInt("cache_duration", 3600)
        val uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStep = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        val session: SessionSettings
        // Without a "session" object the limit is read from an empty JSONObject, so it falls back
        // to 8.
        if (json.has("session")) {
            val maxEvents = json.getJSONObject("session").optInt("max_custom_exception_events", 8)
            session = SessionSettings(maxEvents)
        } else {
            val maxEvents = JSONObject().optInt("max_custom_exception_events", 8)
            session = SessionSettings(maxEvents)
        }
        // Unlike the optional keys, "features" is required: getJSONObject throws JSONException
        // when it is absent.
        val features = json.getJSONObject("features")
        val collectReports = features.optBoolean("collect_reports", true)
        val collectAnrs = features.optBoolean("collect_anrs", false)
        val collectBuildIds = features.optBoolean("collect_build_ids", false)
        val flags = FeatureFlags(collectReports, collectAnrs, collectBuildIds)
        // An explicit expires_at is used as given. Otherwise expiry is the current time plus
        // cache_duration in milliseconds: the default 3600 gives now + 3,600,000 ms.
        val expiresAt = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            cacheDuration * 1000L + System.currentTimeMillis()
        }
        return Settings(expiresAt, session, flags, uploadRate, backoffBase, backoffStep)
    }

    companion object {
        @JvmField
        val DEFAULT: UcsCredentialClient = UcsCredentialClient(17)

        @JvmStatic
        fun protocolNames(protocols: List<E_2>): ArrayList<String> {
            // Drops HTTP_1_0 entries, keeps the rest in order and maps each to its a value; an
            // empty input gives an empty list.
            val filtered = protocols.filter { it != E_2.HTTP_1_0 }
            return filtered.mapTo(ArrayList(filtered.size)) { it.a }
        }

        // Each protocol name is written as a length byte followed by its characters.
        @JvmStatic
        fun encodeProtocols(protocols: List<E_2>): ByteArray {
            // Because the names come from protocolNames, HTTP_1_0 is never written.
            val buffer = h()
            for (name in protocolNames(protocols)) {
                buffer.y(name.length)
                buffer.E(name)
            }
            return buffer.r(buffer.b_3)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun execute(request: HttpRequest): NetworkResponse {
            val builder = C()
            val unit = TimeUnit.MILLISECONDS
            // Both timeout fields get the value computed for 10000 ms.
            builder.s = X8.b.b("timeout", 10000L, unit)
            builder.t = X8.b.b("timeout", 10000L, unit)
            builder.f = false
            val client = D_2(builder)
            try {
                val response = client.a(request).g()
                val networkResponse = NetworkResponse()
                networkResponse.setCode(response.d)
                networkResponse.setHeaders(response.f.g())
                val responseBody = response.g_2
                // The body is copied only when the response has one; otherwise the NetworkResponse
                // body is left unset.
                if (responseBody != null) {
                    networkResponse.setBody(responseBody.e())
                }
                return networkResponse
            } catch (iOException: IOException) {
                UcsLog.log("UCSSignHelper", "UCS http failed by exception")
                throw iOException
            }
        }

        @JvmStatic
        fun isDalvik(): Boolean {
            // The property value is compared to "Dalvik"; a null property gives false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }
    }
}
