/*
 * Bundles four separate roles in one class, and the constructor picks the role: a Wi‑Fi scan
 * manager, a cache-write handle, an HTTP exchange over a codec and its connection, or a legacy
 * barcode detector loaded from a dynamic module. The untyped fields context, config, detector and
 * callback hold different objects in each role. Each method casts those fields to the types its
 * own role's constructor stored, so calling it on an instance built for another role fails with
 * ClassCastException. For barcodes, detect lazily calls initialize, and release clears the
 * detector so the next detect starts over. For exchanges, every IOException from reading a body or
 * headers, and any error passed to finishExchange, goes through trackFailure, which updates
 * connection counters under the connection's lock.
 */
package barcode

import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.Image
import android.net.wifi.WifiManager
import android.os.IInterface
import android.os.RemoteException
import android.util.Log
import app.checks.Checks
import app.collect.ArrayBackedList
import app.collect.Lists
import app.common.ArrayChecks
import app.common.Barcode2
import app.common.BarcodeDetails
import barcode.BarcodeDetector
import app.common.BarcodeDetectorProxy
import app.common.BarcodeDetectorStub
import app.common.Buffers
import app.common.CreatorStub
import app.common.DetectorCreator
import app.common.ImageBuffers
import app.common.ModuleStatus
import app.common.ParcelFlags
import app.common.Rotations
import app.common.ServiceConfig
import app.dynamite.AppContext
import app.dynamite.DynamiteModules
import app.dynamite.ModuleLoadException
import app.errors.ScanException
import app.location2.LocationAdapter
import app.logging.Logger
import app.modules.ModuleInstaller
import app.lifecycle.CacheKey
import app.permissions.Permissions
import app.photos.ShareItemData
import app.reflect.DialogHolder
import app.reflect.WifiBroadcastReceiver
import app.results.BarcodeResultHolder
import app.scan.ScanErrors
import app.streams.DataSink
import app.web.CacheSink
import app.web.Headers
import app.web.Response
import app.web.ResponseBody
import app.web.ResponseCache
import app.web.codec.Codec
import app.web.connection.CallInfo
import app.web.connection.Finder
import app.web.connection.ResponseBodySource
import app.web.connection.RouteConnection
import app.web.http2.ConnectionShutdownException
import app.web.http2.ErrorCode
import app.web.http2.StreamResetException
import app.web.util.IoUtils
import app.wifi.WifiScanCallback
import app.wrapper.BinderWrapper
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList

class BarcodeScanner : BarcodeDetectorInterface {
    /**
     * Holds the Android Context in the Wi‑Fi and barcode roles, the DialogHolder in the cache role
     * and the CallInfo in the exchange role.
     */
    val context: Any?
    var config: Any? = null
    /**
     * Holds the ResponseCache (cache role), the codec's connection (exchange role), the remote
     * BarcodeDetectorProxy once initialize succeeds, or the WifiBroadcastReceiver once
     * startWifiScan registers it.
     */
    var detector: Any? = null
    /**
     * In the Wi‑Fi role, true means no scan is running. cancel uses it as a once-only guard,
     * initialize sets it after requesting a module install, and trackFailure sets it on any
     * exchange error.
     */
    var closed = false
    var callback: Any? = null

    /**
     * Starts with closed set to true. config receives the WifiManager only when the system service
     * really is one; otherwise it stays null and startWifiScan reports a failure.
     */
    constructor() {
        closed = true
        context = AppContext.get()
        val systemService = (context as Context).applicationContext.getSystemService("wifi")
        if (systemService is WifiManager) {
            this.config = systemService
            Logger.debug("WifiScanManager", "WifiScanManager init")
        }
    }

    /**
     * The sink comes from newSink(1) and is wrapped in a CacheSink that knows this instance, so
     * cancel can later close that same sink and abort the editor.
     */
    constructor(cache: ResponseCache?, editor: DialogHolder) {
        this.detector = cache
        this.context = editor
        this.config = editor.newSink(1)
        this.callback = CacheSink(cache, this, this.config as DataSink)
    }

    /**
     * Keeps the codec's connection in detector when the exchange is created.
     */
    constructor(call: CallInfo, finder: Finder, codec: Codec) {
        this.context = call
        this.config = finder
        this.callback = codec
        this.detector = codec.connection()
    }

    /**
     * Stores the detector options, taking their number from options.value. callback keeps the
     * ServiceConfig that initialize reports module status to.
     */
    constructor(context: Context?, options: CacheKey, serviceConfig: ServiceConfig?) {
        this.config = BarcodeDetector()
        this.context = context
        (this.config as BarcodeDetector).number = options.value
        this.callback = serviceConfig
    }

    /**
     * Does nothing when no detector was created. Otherwise it sends a one-way transaction with
     * code 3 and then clears detector even if that call throws RemoteException, so the next detect
     * re-initializes.
     */
    override fun release() {
        val proxy = this.detector as BarcodeDetectorProxy?
        if (proxy != null) {
            try {
                val parcel = proxy.obtainParcel()
                proxy.transactOneWay(3, parcel)
            } catch (e: RemoteException) {
                Log.e("LegacyBarcodeScanner", "Failed to release legacy barcode detector.", e)
            }
            this.detector = null
        }
    }

    /**
     * Lazily initializes, then builds BarcodeDetails from the image size and converted rotation
     * and sends the pixels by one of four paths chosen by image.format. Every returned barcode is
     * wrapped, in order, into the result list.
     */
    override fun detect(image: ShareItemData): ArrayList<BarcodeResultHolder> {
        if (this.detector as BarcodeDetectorProxy? == null) {
            initialize()
        }
        // initialize can return with detector still null, for example after an install was already
        // requested on this instance. Such a detect fails here with error code 14.
        val proxy = this.detector as BarcodeDetectorProxy? ?: throw ScanException(
            "Error initializing the legacy barcode scanner.",
            14
        )
        val details = BarcodeDetails(
            image.width,
            image.height,
            0,
            Rotations.convert(image.rotation),
            0L
        )
        try {
            val barcodes: Array<Barcode2>
            when (image.format) {
                -1 -> {
                    val bitmap: Bitmap = image.bitmap
                    val wrapper = BinderWrapper(bitmap)
                    val parcel = proxy.obtainParcel()
                    val flags = ParcelFlags.value
                    parcel.writeStrongBinder(wrapper)
                    parcel.writeInt(1)
                    details.writeToParcel(parcel, 0)
                    val reply = proxy.transact(2, parcel)
                    barcodes = reply.createTypedArray(Barcode2.CREATOR)!!
                    reply.recycle()
                }
                // Converts the whole image into one ByteBuffer before sending it.
                17 -> barcodes = proxy.detect(BinderWrapper(ImageBuffers.toByteBuffer(image)), details)
                35 -> {
                    // Only the first plane is sent, and its rowStride is copied into the details
                    // so the detector can step across padded rows.
                    val planes: Array<Image.Plane> = image.planes()
                    Checks.checkNotNull(planes)
                    details.rowStride = planes[0].rowStride
                    val buffer = planes[0].buffer
                    barcodes = proxy.detect(BinderWrapper(buffer), details)
                }
                842094169 -> {
                    val buffer: ByteBuffer = ImageBuffers.toByteBuffer(image)
                    barcodes = proxy.detect(BinderWrapper(buffer), details)
                }
                else -> throw ScanException("Unsupported image format: " + image.format, 3)
            }
            // An empty barcode array gives an empty list. Each barcode is wrapped in a
            // LocationAdapter of kind 18.
            val list = ArrayList<BarcodeResultHolder>()
            for (barcode in barcodes) {
                list.add(BarcodeResultHolder(LocationAdapter(barcode, 18)))
            }
            return list
        } catch (e: RemoteException) {
            throw ScanException("Failed to detect with legacy barcode detector", e)
        }
    }

    /**
     * The closed check-and-set runs under the cache's lock, so only the first call closes the sink
     * and aborts the editor and later calls return at once. The closing itself happens outside the
     * lock.
     */
    fun cancel() {
        synchronized(this.detector as ResponseCache) {
            if (closed) {
                return
            }
            closed = true
        }
        IoUtils.closeQuietly(config as DataSink)
        try {
            (context as DialogHolder).abort()
        } catch (e: IOException) {
            // Ignorable.
        }
    }

    /**
     * Records the failure first, so the connection's failure state is updated before
     * call.messageDone handles the exchange. The result is whatever messageDone returns.
     */
    fun finishExchange(requestDone: Boolean, responseDone: Boolean, e: IOException?): IOException? {
        val call = this.context as CallInfo
        if (e != null) {
            trackFailure(e)
        }
        return call.messageDone(this, responseDone, requestDone, e)
    }

    /**
     * Builds the body from the Content-Type header and the codec's content length. The codec's
     * source is wrapped in a ResponseBodySource that refers back to this exchange, then buffered.
     * Any IOException is recorded before it is rethrown.
     */
    fun openResponseBody(response: Response): ResponseBody {
        val codec = this.callback as Codec
        try {
            val contentType = Response.header(response, "Content-Type")
            val contentLength = codec.contentLength(response)
            val source = codec.openSource(response)
            val bodySource = ResponseBodySource(this, source, contentLength)
            return ResponseBody(contentType, contentLength, Buffers.buffer(bodySource))
        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }

    /**
     * A null builder is returned as it is. A non-null one gets this exchange attached before it is
     * returned. Failures are recorded and rethrown.
     */
    fun readTrailers(expectContinue: Boolean): Headers? {
        try {
            val builder = (this.callback as Codec).readHeaders(expectContinue)
            if (builder != null) {
                builder.exchange = this
            }
            return builder
        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }

    /**
     * Acts only while detector is null and returns false in every case. It loads the module,
     * instantiates the creator binder and asks the creator for a detector built with the options
     * in config.
     */
    override fun initialize(): Boolean {
        val serviceConfig = this.callback as ServiceConfig?
        val appContext = this.context as Context?
        if (this.detector == null) {
            try {
                val module = DynamiteModules.load(appContext, DynamiteModules.strategy, "com.google.android.gms.vision.dynamite")
                val binder = module.instantiate("com.google.android.gms.vision.barcode.ChimeraNativeBarcodeDetectorCreator")
                val stubValue = CreatorStub.value
                val creator: DetectorCreator?
                if (binder == null) {
                    creator = null
                } else {
                    // queryLocalInterface yields a local implementation when the creator lives in
                    // this process. Otherwise the binder is wrapped in a stub proxy.
                    val localInterface: IInterface? = binder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetectorCreator")
                    creator = if (localInterface is DetectorCreator) {
                        localInterface
                    } else {
                        BarcodeDetectorStub(
                            binder,
                            "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetectorCreator",
                            4
                        )
                    }
                }
                val wrapper = BinderWrapper(appContext)
                val options = this.config as BarcodeDetector
                this.detector = creator?.newDetector(wrapper, options)
                // The install request happens at most once per instance, because closed is set
                // afterwards. Later calls skip this branch, report NO_ERROR and return with
                // detector still null.
                if (this.detector == null && !this.closed) {
                    Log.d("LegacyBarcodeScanner", "Request optional module download.")
                    val features = ModuleInstaller.features
                    val emptyList = Lists.empty
                    val modules = arrayOf<Any>("barcode")
                    // Checks the one-element module array for nulls, then wraps it as a list of
                    // size 1 for the install request.
                    ArrayChecks.checkNotNullElements(1, modules)
                    ModuleInstaller.requestInstall(appContext, ArrayBackedList(1, modules))
                    this.closed = true
                    ScanStatusReporter.report(serviceConfig, ModuleStatus.OPTIONAL_MODULE_NOT_AVAILABLE)
                    throw ScanException(
                        "Waiting for the barcode module to be downloaded. Please wait.",
                        14
                    )
                }
                ScanStatusReporter.report(serviceConfig, ModuleStatus.NO_ERROR)
            } catch (e: RemoteException) {
                throw ScanException("Failed to create legacy barcode detector.", e)
            } catch (e: ModuleLoadException) {
                throw ScanException("Failed to load deprecated vision dynamite module.", e)
            }
        }
        return false
    }

    /**
     * Marks the exchange closed and informs the finder, then updates the shared connection's
     * counters under its lock. Example: a first REFUSED_STREAM raises refusedStreams to 1 with no
     * failure, and a second raises it to 2, which marks the connection failed. A CANCEL reset on a
     * canceled call changes nothing. For other errors, only a connection without HTTP/2, or a
     * ConnectionShutdownException, is marked failed, and the route failure is recorded only if the
     * connection never succeeded.
     */
    fun trackFailure(e: IOException) {
        this.closed = true
        (this.config as Finder).trackFailure(e)
        val connection = (this.callback as Codec).connection()
        val call = this.context as CallInfo
        synchronized(connection) {
            if (e is StreamResetException) {
                if (e.errorCode == ErrorCode.REFUSED_STREAM) {
                    connection.refusedStreams++
                    if (connection.refusedStreams > 1) {
                        connection.failed = true
                        connection.failureCount++
                    }
                } else if (e.errorCode != ErrorCode.CANCEL || !call.canceled) {
                    connection.failed = true
                    connection.failureCount++
                }
            } else if (connection.http2Connection == null || e is ConnectionShutdownException) {
                connection.failed = true
                if (connection.successCount == 0) {
                    RouteConnection.recordFailure(call.client, connection.route, e)
                    connection.failureCount++
                }
            }
        }
    }

    /**
     * Needs both Wi‑Fi permissions; otherwise it reports 10_000 and calls onScanFailed. The
     * receiver is registered only on the first call, because detector is non-null afterwards. The
     * callback is replaced on every permitted call.
     */
    fun startWifiScan(scanCallback: WifiScanCallback) {
        val context = this.context as Context
        val hasAccess = Permissions.isGranted(context, "android.permission.ACCESS_WIFI_STATE")
        if (hasAccess && Permissions.isGranted(context, "android.permission.CHANGE_WIFI_STATE")) {
            this.callback = scanCallback
            if (this.detector == null) {
                Logger.debug("WifiScanManager", "registeredWifiBroadcast")
                this.detector = WifiBroadcastReceiver(this, 2)
                val filter = IntentFilter()
                filter.addAction("android.net.wifi.SCAN_RESULTS")
                context.registerReceiver(this.detector as WifiBroadcastReceiver, filter)
            }
            val wifiManager = this.config as WifiManager?
            if (wifiManager == null) {
                Logger.error("WifiScanManager", "WifiScanManager is null")
                // A missing WifiManager is treated the same way as a permission failure or a
                // startScan exception.
                ScanErrors.report(10_000)
                scanCallback.onScanFailed()
            } else {
                try {
                    wifiManager.startScan()
                } catch (e: Exception) {
                    Logger.error("WifiScanManager", "WifiScanManager throw Exception")
                    ScanErrors.report(10_000)
                    scanCallback.onScanFailed()
                    return
                }
                // Reached only when startScan did not throw; it marks a scan as in progress.
                this.closed = false
            }
        } else {
            ScanErrors.report(10_000)
            scanCallback.onScanFailed()
        }
    }
}
