/*
 * Wraps one untyped delegate and implements many unrelated callback, factory and lookup
 * interfaces. The type, or the method called, decides how the delegate is cast. Each method
 * assumes the delegate its constructor supplied: a JSONObject config for type 3, read by getString
 * and applyAppInfo; a consent EnumMap for type 5 or unlisted types; a CountDownLatch that task
 * listeners release; an ArrayDeque pool of builders; an ArrayPool for encoding; and a
 * ContentResolver, LocationManager, SessionTracker or other object. A mismatched delegate fails
 * with a cast exception at the call site. The session methods chain: onSessionTick and
 * checkForegroundSession may call startSession.
 */
package permissions

import android.app.ActivityManager
import android.content.ContentResolver
import android.content.res.Resources
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Looper
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import androidx.fragment.app.FragmentManager
import app.common.StreamUtils
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.google.android.gms.internal.measurement.h0_2
import com.google.android.gms.internal.measurement.i0_2
import com.google.android.gms.internal.measurement.j0_2
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.huawei.hms.location.LocationRequest
import com.huawei.location.lite.common.report.ReportBuilder
import com.huawei.wisesecurity.ucs.credential.outer.GrsCapability
import app.core.ConfigReader
import app.analytics3.ConsentType
import app.analytics3.ConsentSource
import app.analytics3.TaskHookHolder
import app.analytics3.MeasurementService
import app.analytics3.SessionTracker
import app.address.ComponentHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import org.json.JSONException
import org.json.JSONObject
import s.B_2
import s.C
import s.E_2
import s.r_2
import s.s_2
import s.z_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.math.BigDecimal
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.HashMap
import java.util.concurrent.CountDownLatch

// [type] selects the role of this instance and the kind of object held in [delegate].
class ServiceAdapter private constructor(
    val type: Int,
    var delegate: Any?,
) : ConfigReader, UriLoader.LocalUriFetcherFactory<InputStream>, z8.ServerUrls, OnSuccessListener<Any?>, p1.ComponentSupplier,
    s_2, Encoder<Any>, ReadOnlyProperty<Any, Any?>, OnFailureListener,
    OnCanceledListener {
    /**
     * Each type gets its own default delegate, and unlisted types get an empty EnumMap. For
     * example, ServiceAdapter(24) holds a CountDownLatch(1), which onSuccess, onFailure or
     * onCanceled() releases.
     */
    constructor(type: Int) : this(
        type,
        when (type) {
            12 -> TaskCompletionSource<Any?>()
            // The deque is the pool that obtainBuilder and recycleBuilder share.
            15 -> ArrayDeque<q.b>()
            17 -> B_2(7)
            18 -> HashMap<Any?, Any?>()
            23 -> ComponentHolder(7)
            24 -> CountDownLatch(1)
            else -> EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        }
    )

    /**
     * The delegate is null, so any method that casts it fails.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(type: Int, ignored: Boolean) : this(type, null)

    /**
     * Public entry to the private primary constructor, taking the delegate first.
     */
    constructor(delegate: Any?, type: Int) : this(type, delegate)
    /**
     * The stream becomes a JSONObject, which is empty on null or unreadable input. The appInfos
     * entry that matches packageName is then merged into it.
     */
    constructor(packageName: String, inputStream: InputStream?) : this(3, parseConfig(inputStream)) {
        applyAppInfo(packageName)
    }

    /**
     * Entries are copied into a new map, so later setConsent calls leave the caller's map
     * unchanged.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) : this(5, EnumMap<ConsentType, ConsentSource>(ConsentType::class.java).apply { putAll(map) })

    private fun applyAppInfo(packageName: String) {
        try {
            var assetAppInfo: JSONObject? = null
            val config = delegate as JSONObject
            // A missing appInfos array throws JSONException, which is caught below and leaves the
            // config unchanged. This includes the empty object parseConfig returns on failure.
            val appInfos = config.getJSONArray("appInfos")
            for (idx in 0 until appInfos.length()) {
                val appInfo = appInfos.getJSONObject(idx)
                // The first entry whose package_name matches wins.
                if (appInfo.getString("package_name") == packageName) {
                    assetAppInfo = appInfo
                    break
                }
            }
            if (assetAppInfo != null) {
                // "/configuration_version" splits into ["", "configuration_version"], so getString
                // reads the top-level key.
                val configurationVersion = this.getString("/configuration_version", "")
                var current = BigDecimal("0.0")
                try {
                    // An empty or non-numeric version throws NumberFormatException and leaves 0.0,
                    // which matches neither branch below.
                    current = BigDecimal.valueOf(configurationVersion.toDouble())
                } catch (ex: NumberFormatException) {
                    Log.d(TAG, "configuration_version to double error")
                }
                // compareTo ignores scale, so "2" and "2.00" both take this branch. "2.5" takes
                // neither branch.
                if (current.compareTo(BigDecimal("2.0")) == 0) {
                    // A config without "client" throws JSONException, caught by the outer handler,
                    // so app_id is not set.
                    val client = config.getJSONObject("client")
                    client.put("app_id", assetAppInfo.getString("app_id"))
                } else if (current.compareTo(BigDecimal("3.0")) >= 0) {
                    // Every key except package_name is merged. Nested objects are merged key by
                    // key rather than replaced.
                    val fields = assetAppInfo.keys()
                    for (key in fields) {
                        if ("package_name" != key) {
                            putNestedValue(key, assetAppInfo[key], config)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            Log.d(TAG, "JSONException when reading the 'appInfos' from InputStream.")
        }
    }

    /**
     * For "/client/app_id", split gives ["", "client", "app_id"]. The loop starts at index 1,
     * descends into "client" and reads "app_id" as text, so the number 3 is returned as "3". A
     * path without "/" never enters the loop, and a missing key or object throws, so both return
     * defaultValue.
     */
    override fun getString(path: String, defaultValue: String): String {
        var fallback = defaultValue
        if (!path.endsWith("/")) {
            val keys = path.split("/")
            try {
                var json: JSONObject = delegate as JSONObject
                for (index in 1 until keys.size) {
                    if (index == keys.size - 1) {
                        fallback = json[keys[index]].toString()
                    } else {
                        json = json.getJSONObject(keys[index])
                    }
                }
            } catch (e: JSONException) {
                Log.w(TAG, "JSONException when reading 'path': $path")
            }
        }
        return fallback
    }

    /**
     * Copies the whole stream into the file through a buffer borrowed from the pool. It returns
     * true only if every read, write and the close succeed.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val inputStream = data as InputStream
        var success = false
        val pool = delegate as ArrayPool
        val buffer = pool.get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, ByteArray::class.java)
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(file)
            var length: Int
            while (inputStream.read(buffer).also { length = it } != -1) {
                fos.write(buffer, 0, length)
            }
            // Closed inside the try so that a close failure counts as failure. The second close in
            // finally then does nothing.
            fos.close()
            success = true
        } catch (e: IOException) {
            // Failures are logged only when the StreamEncoder tag is enabled at DEBUG.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            fos?.let {
                try {
                    it.close()
                } catch (ignored: IOException) {
                }
            }
            // The buffer goes back to the pool on every path, including failure.
            pool.put(buffer)
        }
        return success
    }

    override fun build(uri: Uri): DataFetcher<InputStream> {
        // The ContentResolver delegate opens the uri when the fetcher loads data.
        return StreamLocalUriFetcher(delegate as ContentResolver, uri)
    }

    override fun componentUrl(): String {
        // The base URL comes from synGetGrsUrl with "CDN", and a fixed component path is appended.
        return (delegate as GrsCapability).synGetGrsUrl("com.huawei.tsms", "CDN") + "tsms/ucscomponent/ucscomponent.jws"
    }

    override fun credentialUrl(): String {
        return (delegate as GrsCapability).synGetGrsUrl("com.huawei.tsms", "ROOT") + "/tsms/v2/credentials"
    }

    constructor(manager: FragmentManager) : this(0, manager)

    /**
     * Encodes obj as text with an encoder built from the delegate's four fields. An IOException is
     * swallowed, so whatever was written before it is returned.
     */
    fun serializeToString(obj: Any?): String {
        val writer = StringWriter()
        try {
            val builder = delegate as g2.d
            val encoder = g2.e(writer, builder.a, builder.b, builder.c, builder.d)
            encoder.h(obj)
            encoder.j()
            // Flushing moves buffered output into the StringWriter before toString reads it.
            encoder.b.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    override fun zza(): Any {
        // The context comes through ComponentHolder's contextHolder, so the delegate must be a
        // ComponentHolder, as created for type 23.
        val context = ((delegate as ComponentHolder).contextHolder as B.ContextHolder).context
        return o1.MeasurementComponent(context)
    }

    /**
     * Types 17 and 19 need a B_2 or Resources delegate. Every other type except 21 casts the
     * delegate to ComponentHolder, as created for type 23.
     */
    override fun b(multiFactory: z_2): r_2 {
        return when (type) {
            17 -> s.c_2(delegate as B_2, 1)
            19 -> s.b(delegate as Resources, C.b)
            // Type 21 passes this adapter itself, and no delegate is read.
            21 -> E_2(this)
            else -> t.a_2(delegate as ComponentHolder)
        }
    }

    /**
     * Returns true only when appId is empty and the logger is loggable at level 3.
     * requireInitialized is called before that level check.
     */
    fun needsSetup(): Boolean {
        val measurement = delegate as MeasurementService
        if (TextUtils.isEmpty(measurement.appId)) {
            val logger = measurement.log
            MeasurementService.requireInitialized(logger)
            if (logger.isLoggable(3)) {
                return true
            }
        }
        return false
    }

    override fun onSuccess(result: Any?) {
        // Type 11 forwards to TaskHookHolder. Every other type must hold a CountDownLatch.
        when (type) {
            11 -> ((delegate as TaskHookHolder).hook as n1.i_2).a.q()
            else -> (delegate as CountDownLatch).countDown()
        }
    }

    override fun analyticsUrl(): String {
        // Unlike the two URL methods above, the GRS result is returned with no path appended.
        return (delegate as GrsCapability).synGetGrsUrl("com.huawei.cloud.hianalytics.v2", "ROOT")
    }

    override fun toString(): String {
        return when (this.type) {
            // Shows only a hash of the config text, so the content itself is not printed.
            3 -> "InputStreamReader{config=" + (delegate as JSONObject).toString().hashCode() + "}"
            5 -> {
                // "1" is followed by one code per ConsentType value in declaration order, with unset
                // entries giving ConsentSource.UNSET's code. With three values and none set, the result is "1"
                // plus UNSET's code three times.
                val sb = StringBuilder("1")
                for (key in ConsentType.values()) {
                    val source = (delegate as EnumMap<ConsentType, ConsentSource>)[key] ?: ConsentSource.UNSET
                    sb.append(source.code)
                }
                sb.toString()
            }
            else -> super.toString()
        }
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        // Returns the referent, or null once it has been cleared.
        return (delegate as WeakReference<*>).get()
    }

    /**
     * Takes the pooled builder at the head of the queue, or creates one when the pool is empty.
     * The lock on the deque lets threads share the pool.
     */
    fun obtainBuilder(): q.b {
        val builders = delegate as ArrayDeque<q.b>
        synchronized(builders) {
            return if (builders.isNotEmpty()) {
                builders.poll()
            } else {
                q.b()
            }
        }
    }

    override fun onFailure(exception: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    fun recycleBuilder(builder: q.b) {
        val builders = delegate as ArrayDeque<q.b>
        synchronized(builders) {
            // The pool keeps at most 10 builders: with 10 already pooled, an 11th is dropped.
            if (builders.size < 10) {
                builders.offer(builder)
            }
        }
    }

    /**
     * Records the listener with a wrapper in bridge.e and registers the wrapper. Registration runs
     * through bridge.c when bridge.h is null, and directly on bridge.h otherwise.
     */
    fun registerEventListener(eventListener: J1.OnEventListener) {
        val bridge = delegate as i0_2
        var listener: h0_2
        synchronized(bridge.e) {
            val size = bridge.e.size
            var index = 0
            while (index < size) {
                // Duplicates are found by equality on the stored listener. A second call with the
                // same listener logs a warning and adds nothing.
                if (eventListener == (bridge.e[index] as Pair<*, *>).first) {
                    Log.w(bridge.a, "OnEventListener already registered.")
                    return
                }
                ++index
            }
            val wrapper = h0_2(eventListener)
            // The pair is stored before registration, so a deferred or retried registration still
            // counts as a duplicate later.
            bridge.e.add(Pair(eventListener, wrapper))
            listener = wrapper
        }
        if (!(bridge.h != null)) {
            bridge.c(j0_2(bridge, listener, 4))
        } else {
            try {
                bridge.h.registerOnMeasurementEventListener(listener)
            } catch (e: Exception) {
                // Only these exception types fall back to bridge.c. Any other exception is
                // rethrown after the pair has already been recorded.
                if (e !is RemoteException && e !is BadParcelableException && e !is IllegalArgumentException &&
                    e !is IllegalStateException && e !is NetworkOnMainThreadException &&
                    e !is NullPointerException && e !is SecurityException && e !is UnsupportedOperationException
                ) {
                    throw e
                }
                Log.w(
                    bridge.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread.",
                )
                bridge.c(j0_2(bridge, listener, 4))
                return
            }
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    /**
     * Builds a platform android.location.LocationRequest by reflection from the given request's
     * expiration, update count, fastest interval and priority. It then calls the LocationManager
     * overload that takes that request. Reflection failures propagate as the declared exceptions.
     */
    fun requestLocationByReflection(
        listener: LocationListener?,
        request: LocationRequest,
        provider: String?,
        minTime: Long,
        minDistance: Float,
    ) {
        N3.b.d("NativeNetworkProvider", "requestLocationByNative begin: $request")
        val aClazz = Class.forName("android.location.LocationRequest")
        var builder = aClazz.newInstance()
        val createFromDeprecatedProvider = aClazz.getMethod(
            "createFromDeprecatedProvider",
            *arrayOf<Class<*>>(
                String::class.java,
                java.lang.Long.TYPE,
                java.lang.Float.TYPE,
                java.lang.Boolean.TYPE,
            ),
        )
        // Each step keeps the value returned by the invoked method as the new builder. The chain
        // therefore needs every call to return the request object.
        builder = createFromDeprecatedProvider.invoke(
            builder,
            provider,
            minTime,
            minDistance,
            false,
        )
        val setExpireAt = aClazz.getMethod(
            "setExpireAt",
            *arrayOf<Class<*>>(java.lang.Long.TYPE),
        )
        builder = setExpireAt.invoke(builder, request.expirationTime)
        val setNumUpdates = aClazz.getMethod(
            "setNumUpdates",
            *arrayOf<Class<*>>(Integer.TYPE),
        )
        builder = setNumUpdates.invoke(builder, request.numUpdates)
        val setFastestInterval = aClazz.getMethod(
            "setFastestInterval",
            *arrayOf<Class<*>>(java.lang.Long.TYPE),
        )
        builder = setFastestInterval.invoke(builder, request.fastestInterval)
        val setProvider = aClazz.getMethod(
            "setProvider",
            *arrayOf<Class<*>>(String::class.java),
        )
        builder = setProvider.invoke(builder, provider)
        val setQuality = aClazz.getMethod(
            "setQuality",
            *arrayOf<Class<*>>(Integer.TYPE),
        )
        // The request's priority is passed to setQuality unchanged.
        builder = setQuality.invoke(builder, request.priority)
        val requestLocationUpdates = LocationManager::class.java.getMethod(
            "requestLocationUpdates",
            *arrayOf<Class<*>>(
                aClazz,
                LocationListener::class.java,
                Looper::class.java,
            ),
        )
        // Updates are delivered on the main looper.
        requestLocationUpdates.invoke(
            delegate as LocationManager,
            builder,
            listener,
            Looper.getMainLooper(),
        )
    }

    fun reportError(errorCode: String?) {
        val builder = delegate as ReportBuilder
        builder.setErrorCode(errorCode)
        builder.setCostTime()
        // The same builder is then passed to e and f on the object that c() returns.
        com.huawei.location.lite.common.report.a_2.c().e(builder)
        com.huawei.location.lite.common.report.a_2.c().f(builder)
    }

    /**
     * Calls requestLocationUpdates directly on the delegate's LocationManager. Any exception is
     * only logged, so the caller gets no sign of failure.
     */
    fun requestLocationByApi(
        provider: String?,
        minTime: Long,
        minDistance: Float,
        listener: LocationListener?,
    ) {
        N3.b.d(
            "NativeNetworkProvider",
            "requestLocationByAPI: provider: "
                + provider
                + ", minTime: "
                + minTime
                + ", minDistance: "
                + minDistance,
        )
        try {
            (delegate as LocationManager).requestLocationUpdates(provider, minTime, minDistance, listener, Looper.getMainLooper())
        } catch (e: SecurityException) {
            N3.b.a("LocationManagerAdapter", "deratedRequest SecurityException")
        } catch (e: IllegalArgumentException) {
            N3.b.a("LocationManagerAdapter", "deratedRequest IllegalArgumentException")
        } catch (e: Exception) {
            N3.b.a("LocationManagerAdapter", "deratedRequest other exception")
        }
    }

    /**
     * When the stored activity has timed out, the session is marked due. It starts at once only in
     * the foreground; otherwise sessionDue stays true and the next onSessionTick starts it.
     */
    fun checkForegroundSession() {
        val tracker = delegate as SessionTracker
        tracker.t()
        val sessionTimeAction = tracker.stored()
        if (sessionTimeAction.isTimedOut(System.currentTimeMillis())) {
            tracker.stored().sessionDue.set(true)
            val appInfo = ActivityManager.RunningAppProcessInfo()
            // getMyMemoryState fills appInfo, including the importance read below.
            ActivityManager.getMyMemoryState(appInfo)
            // A session starts only while the process is in the foreground.
            if (appInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                tracker.log().verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Records lastActivity and a session id of timestamp / 1000, clears sessionDue and logs "_s"
     * with "_sid". "_ssr" is logged as well when a stored id is present. When disabled, sessionDue
     * keeps its value.
     */
    fun startSession(timestamp: Long) {
        val tracker = delegate as SessionTracker
        tracker.t()
        val measurement = tracker.service as MeasurementService
        // Nothing is recorded unless isEnabled() is true.
        if (measurement.isEnabled()) {
            tracker.stored().lastActivity.set(timestamp)
            val realtime = SystemClock.elapsedRealtime()
            tracker.log().verbose.log(realtime, "Session started, time")
            // Integer division truncates: 12345678 becomes 12345.
            val seconds = timestamp / 1000
            tracker.events().setUserProperty(timestamp, seconds, "auto", "_sid")
            tracker.stored().sessionId.set(seconds)
            tracker.stored().sessionDue.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", seconds)
            tracker.events().logEvent(timestamp, bundle, "auto", "_s")
            val firebaseId = tracker.stored().firebaseId.get()
            if (!TextUtils.isEmpty(firebaseId)) {
                val data = Bundle()
                data.putString("_ffr", firebaseId)
                tracker.events().logEvent(timestamp, data, "auto", "_ssr")
            }
        }
    }

    /**
     * When the given time exceeds the timeout, the session is marked due and its start recorded.
     * lastActivity is then updated, and a due session starts, including one left due by
     * checkForegroundSession.
     */
    fun onSessionTick(elapsedRealtimeSinceBoot: Long) {
        val tracker = delegate as SessionTracker
        tracker.t()
        tracker.A()
        if (tracker.stored().isTimedOut(elapsedRealtimeSinceBoot)) {
            tracker.stored().sessionDue.set(true)
            (tracker.service as MeasurementService).sessions().recordStart()
        }
        // This update comes after the timeout check, so the check compares against the previous
        // activity.
        tracker.stored().lastActivity.set(elapsedRealtimeSinceBoot)
        if (tracker.stored().sessionDue.get()) {
            this.startSession(elapsedRealtimeSinceBoot)
        }
    }

    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    fun setConsent(consentType: ConsentType, source: ConsentSource) {
        (delegate as EnumMap<ConsentType, ConsentSource>)[consentType] = source
    }

    /**
     * Codes 0 and -20 both map to API. An unknown code such as 10 stores UNSET, which overwrites
     * any earlier source rather than removing it.
     */
    fun setConsentFromCode(consentType: ConsentType, code: Int) {
        val status = when (code) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (delegate as EnumMap<ConsentType, ConsentSource>)[consentType] = status
    }

    companion object {
        private const val TAG = "InputStreamReader"

        /**
         * Null input or a read or parse failure gives an empty JSONObject, so a type 3 delegate is
         * a JSONObject whenever this method builds it.
         */
        private fun parseConfig(inputStream: InputStream?): JSONObject {
            inputStream?.let {
                try {
                    return JSONObject(StreamUtils.readString(inputStream))
                } catch (e: IOException) {
                    Log.e(TAG, "IOException when reading the 'Config' from InputStream.")
                } catch (e: JSONException) {
                    Log.e(TAG, "JSONException when reading the 'Config' from InputStream.")
                }
            }
            return JSONObject()
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun putNestedValue(assetKey: String?, assetValue: Any?, config: JSONObject?) {
            if (assetKey != null && assetValue != null && config != null) {
                if (assetValue is JSONObject) {
                    val assetData = assetValue as JSONObject?
                    val keys = assetData!!.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        putNestedValue(key, assetData[key], config.getJSONObject(assetKey))
                    }
                } else {
                    config.put(assetKey, assetValue)
                }
            }
        }
    }
}
