/*
 * Runs one of fourteen numbered jobs, or a job-finishing fallback, chosen by an integer task type.
 * The constructors store that type and up to three untyped arguments, and run() switches on the
 * type and casts the three slots to what the chosen branch expects. Most branches serve the
 * measurement pipeline: dispatching events or passing them through the per-app EES step, storing
 * or removing uploads and attributes, settling queued upload batches, fetching the app instance id
 * and sending default parameters to a bound service. Other branches build an image-request payload
 * with cached system language tags, forward a message-handled notice, return a result to a back
 * stack entry, pace report sending and reflow a view. An instance holds no state beyond the type
 * and the three slots, so callers must fill the slots in the order the branch expects before run()
 * is called.
 */
package app.measurement.tasks

import checks.EqualityHelper
import android.app.job.JobParameters
import android.content.ContentValues
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.transition.TransitionManager
import app.common.Tasks
import app.common.EventPayload
import app.common.ViewLayoutUtils
import com.google.android.gms.internal.measurement.I_2
import com.google.android.gms.internal.measurement.O0_2
import com.google.android.gms.internal.measurement.T_2
import com.google.android.gms.internal.measurement.c_2
import com.google.android.gms.internal.measurement.v_2
import app.reflect.ImageRequest
import app.reflect.Defaults
import app.reflect.Constants
import app.reflect.LocaleInfo
import app.reflect.ImageTaskType
import app.reflect.ImageInfo
import measurement.ConsentType
import app.analytics3.ParameterSanitizer
import app.analytics3.BatchRetry
import app.analytics3.MeasurementManager
import app.analytics3.AppInfo
import app.analytics3.UploadBatch
import app.analytics3.EventBundle
import app.analytics3.JobLogger
import app.analytics3.EventProcessor
import app.analytics3.QueueItem
import app.analytics3.Upload
import app.analytics3.AppMeasurementCore
import app.analytics3.Settings2
import app.analytics3.JobService
import app.analytics3.EventDispatcher
import app.analytics3.Event
import app.analytics3.Flags
import viewer.FlagHolder
import viewer.ViewerCallback
import results.ResultHolder
import holders.Slots
import locales.LanguageTags
import sending.ReportSender
import reports.Report
import completion.CompletionSource
import app.ordered.earlier.ArgumentLambda
import app.analytics3.MeasurementService
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Runnable that performs one of several tasks, chosen by [taskType], on the three stored arguments.
 */
class AnalyticsTask : Runnable {

    /**
     * Selects the branch in run(). Values 0 through 13 each have their own branch, and any other
     * value falls through to the branch that finishes a job.
     */
    @JvmField
    val taskType: Int
    /**
     * What each slot holds depends on taskType. Most branches read the slots with non-null casts,
     * so a wrong type, or a null where such a cast is used, throws when the task runs rather than
     * when it is built.
     */
    @JvmField
    var firstArg: Any? = null
    @JvmField
    var secondArg: Any? = null
    @JvmField
    var thirdArg: Any? = null

    /**
     * Leaves all three slots null. The caller must assign firstArg, secondArg and thirdArg before
     * run(), or the casts in the chosen branch fail.
     */
    constructor(taskType: Int) {
        this.taskType = taskType
    }

    /**
     * Fixes taskType 4, the view reflow branch. margins must hold at least four entries, because
     * that branch passes indexes 0 to 3 to applyMargins for the parent layout.
     */
    constructor(group: ViewGroup?, flagHolder: FlagHolder?, callback: ViewerCallback?, margins: IntArray?) {
        taskType = 4
        firstArg = flagHolder
        secondArg = callback
        thirdArg = margins
    }

    /**
     * Fixes taskType 3, which routes run() to dispatchImageRequest.
     */
    constructor(requesterDispatcher: ImageRequest?, resultHolder: ResultHolder?, sdkNameOverride: String?) {
        taskType = 3
        firstArg = requesterDispatcher
        secondArg = resultHolder
        thirdArg = sdkNameOverride
    }

    /**
     * Stores the three arguments in the slots in the order given.
     */
    constructor(firstArgument: Any?, secondArgument: Any?, thirdArgument: Any?, taskType: Int) {
        this.taskType = taskType
        firstArg = firstArgument
        secondArg = secondArgument
        thirdArg = thirdArgument
    }

    // Same as above, but the first argument goes into the third slot.
    constructor(firstArgument: Any?, secondArgument: Any?, thirdArgument: Any?, taskType: Int, unit: Boolean) {
        // Example: AnalyticsTask(a, b, c, type, true) yields firstArg = b, secondArg = c and
        // thirdArg = a. The Boolean only selects this overload and is not stored.
        this.taskType = taskType
        thirdArg = firstArgument
        firstArg = secondArgument
        secondArg = thirdArgument
    }

    /**
     * Marks the holder's details with the input-image-construction type, then builds an
     * EventPayload from the request's app name, version, options and the cached language tags. The
     * payload is stored on the result holder, and the holder is sent through the request's sink.
     */
    private fun dispatchImageRequest() {
        val requesterDispatcher = firstArg as ImageRequest
        val resultHolder = secondArg as ResultHolder
        val constructionType = ImageTaskType.INPUT_IMAGE_CONSTRUCTION
        val sdkNameOverride = thirdArg as String
        val details = resultHolder.details as Slots
        details.second = constructionType
        val imageInfo = details.first as ImageInfo?
        var modelName: String?
        if (imageInfo != null) {
            modelName = imageInfo.modelName
            Defaults.defaultValue
            // A null or empty model name becomes the literal "NA", just as a missing ImageInfo
            // does, so the payload never carries an empty model name.
            if (modelName == null || modelName.isEmpty()) {
                modelName = "NA"
            }
        } else {
            modelName = "NA"
        }
        val payload = EventPayload()
        payload.appName = requesterDispatcher.appName
        payload.appVersion = requesterDispatcher.appVersion
        // Holds the ImageRequest class lock so that concurrent callers build the language list at
        // most once. Later calls return the stored LocaleInfo for as long as cachedLanguages stays
        // set.
        val languages = synchronized(ImageRequest::class.java) {
            var cached = ImageRequest.cachedLanguages
            if (cached == null) {
                // Collects the language tags of the system locales, growing the array when it is full.
                val locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                var tags = arrayOfNulls<Any>(4)
                var index = 0
                var count = 0
                while (index < locales.size()) {
                    val locale = locales.get(index)!!
                    LanguageTags.DEFAULT
                    val tag: String = locale.toLanguageTag()
                    val needed = count + 1
                    val length = tags.size
                    if (length < needed) {
                        // Grows the array by half plus one: a full array of 4 becomes 7, then 11
                        // (7 + 3 + 1), then 17. The highestOneBit branch runs only if that is
                        // still too small. A negative length from int overflow is clamped to
                        // Int.MAX_VALUE.
                        var newLength = length + (length shr 1) + 1
                        if (newLength < needed) {
                            val highestOneBit = Integer.highestOneBit(count)
                            newLength = highestOneBit + highestOneBit
                        }
                        if (newLength < 0) {
                            newLength = Int.MAX_VALUE
                        }
                        tags = Arrays.copyOf(tags, newLength)
                    }
                    tags[count] = tag
                    index++
                    count = needed
                }
                Constants.EMPTY
                // With no system locales, the shared LocaleInfo.EMPTY is cached. Otherwise the
                // count goes with an array that may be longer than count, for example 5 tags in a
                // 7-slot array.
                cached = if (count == 0) {
                    LocaleInfo.EMPTY
                } else {
                    LocaleInfo(count, tags)
                }
                ImageRequest.cachedLanguages = cached
            }
            cached
        }
        payload.languages = languages
        payload.enabled = true
        payload.modelName = modelName
        payload.apiName = sdkNameOverride
        // An explicit version override wins. Otherwise the version comes from versionSource.
        payload.versionName = if (requesterDispatcher.versionOverride.isPresent()) {
            requesterDispatcher.versionOverride.get() as String
        } else {
            requesterDispatcher.versionSource.get()
        }
        payload.code = 10
        payload.options = requesterDispatcher.options
        resultHolder.payload = payload
        // The payload is attached before the send, so the receiver of the holder finds it already
        // set.
        requesterDispatcher.sink.send(resultHolder)
    }

    /**
     * Looks up the app instance id for secondArg's AppInfo through thirdArg's service and
     * publishes it in firstArg's AtomicReference, all under that reference's monitor. The notify
     * in finally wakes a thread waiting on the reference on every path, including the early
     * returns and a RemoteException. The reference ends with the service's answer, or null when
     * consent is denied, or is left unchanged when there is no service or the remote call fails.
     */
    @Suppress("UNCHECKED_CAST")
    private fun fetchAppInstanceId() {
        val reference = firstArg as AtomicReference<Any?>
        synchronized(reference) {
            try {
                // The service is asked only when analytics-storage consent is granted.
                if ((thirdArg as AppMeasurementCore).settings().consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    val core = thirdArg as AppMeasurementCore
                    val service = core.service
                    // Without a bound service, the method logs and returns with the reference
                    // untouched. The finally block still notifies.
                    if (service == null) {
                        core.log().error.log("Failed to get app instance id")
                        return
                    }
                    val appInfo = secondArg as AppInfo
                    // The value is written to the reference first. A null answer stays in the
                    // reference but is not copied into identity or settings.
                    reference.set(service.getAppInstanceId(appInfo))
                    val appInstanceId = reference.get() as String?
                    if (appInstanceId != null) {
                        (thirdArg as AppMeasurementCore).identity().setAppInstanceId(appInstanceId)
                        (thirdArg as AppMeasurementCore).settings().appInstanceId.set(appInstanceId)
                    }
                    (thirdArg as AppMeasurementCore).onServiceUsed()
                    return
                }
                (thirdArg as AppMeasurementCore).log().debug.log("Analytics storage consent denied; will not get app instance id")
                (thirdArg as AppMeasurementCore).identity().setAppInstanceId(null)
                (thirdArg as AppMeasurementCore).settings().appInstanceId.set(null)
                // With consent denied, the id is cleared in identity, settings and the reference,
                // so a waiting thread reads null.
                reference.set(null)
            } catch (e: RemoteException) {
                (thirdArg as AppMeasurementCore).log().error.logValue(e, "Failed to get app instance id")
                return
            } finally {
                (reference as java.lang.Object).notify()
            }
        }
    }

    override fun run() {
        when (taskType) {
            0 -> {
                // Forwards a message-handled notice for the intent's message id. The id is read
                // from "google.message_id", with "message_id" as the fallback. An empty or absent
                // id sends nothing and uses an already completed task with a null result.
                val com = secondArg as BaseBlockAdapter
                val keys = com.intent
                val messageId = keys.getStringExtra("google.message_id")
                val task = if (TextUtils.isEmpty(messageId ?: keys.getStringExtra("message_id"))) {
                    Tasks.forResult(null)
                } else {
                    val parameters = Bundle()
                    val keys1 = com.intent
                    val msgId = keys1.getStringExtra("google.message_id")
                    // The same fallback is read again when filling the bundle, so the sent id is
                    // the one checked above.
                    parameters.putString("google.message_id", msgId ?: keys1.getStringExtra("message_id"))

                    val keys2 = com.intent
                    // The product id is added only if the intent carries that extra. The 0 default
                    // is not reached because hasExtra is checked first.
                    val productId: Int? = if (keys2.hasExtra("google.product_id")) {
                        keys2.getIntExtra("google.product_id", 0)
                    } else {
                        null
                    }
                    if (productId != null) {
                        parameters.putInt("google.product_id", productId)
                    }

                    val context = firstArg as Context
                    parameters.putBoolean("supports_message_handled", true)
                    val gcm = AddressSyncContinuation2.getInstance(context)
                    // Request ids are taken and incremented under the instance's lock, so
                    // concurrent tasks get distinct ids.
                    val requestID: Int = synchronized(gcm) {
                        gcm.nextRequestId++
                    }
                    gcm.send(MessageRequest(requestID, 2, parameters, 0))
                }

                // Whichever task was chosen, a LatchCountDown wrapping the latch is registered on
                // it with NotificationsViewModel.executor. The empty-id path registers it too.
                val latch = thirdArg as CountDownLatch
                task.k(NotificationsViewModel.executor, LatchCountDown(latch))
            }
            1 -> {
                // Returns a result to a back stack entry. It pops the controller back to the
                // entry's destination, which stays on the stack because inclusive is false, then
                // copies every key of the result bundle into the entry's SavedStateHandle.
                val resultBundle = thirdArg as Bundle?
                val backStackEntry = firstArg as NavBackStackEntry
                val destination: NavDestination = backStackEntry.destination
                // For a NavGraph destination, the pop target is the graph's start destination id
                // rather than the graph's own id.
                val destinationId: Int = if (destination is NavGraph) {
                    destination.startDestinationId
                } else {
                    destination.id
                }
                val navController = secondArg as NavController?
                navController?.popBackStack(destinationId, false)

                val savedStateHandle: SavedStateHandle = backStackEntry.savedStateHandle
                // A null bundle or key set copies nothing, but the pop has already happened. A
                // null navController skips the pop but still copies.
                if (resultBundle != null) {
                    val keys = resultBundle.keySet()
                    if (keys != null) {
                        for (key in keys) {
                            savedStateHandle.set(key, resultBundle.get(key))
                        }
                    }
                }
            }
            2 -> {
                // Sends the report, resets the counter, then sleeps to pace the next report: delay
                // = min(3,600,000 ms, base^step × 60,000 / ratePerMinute). Example: ratePerMinute
                // 10, base 2 and step 3 give 8 × 6,000 = 48,000 ms, logged as "Delay for: 48.00
                // s". Any larger product is capped at 3,600 s.
                val statusLog = thirdArg as ReportSender
                val crashlyticsReport = firstArg as Report
                statusLog.sendReport(crashlyticsReport, secondArg as CompletionSource)
                (statusLog.counter.value as AtomicInteger).set(0)
                val baseDelay: Double = 60000.0 / statusLog.ratePerMinute
                val delay = Math.min(3.6E06, Math.pow(statusLog.base, statusLog.computeStep().toDouble()) * baseDelay)
                val delayMsg: String = ("Delay for: " + String.format(
                    Locale.US,
                    "%.2f",
                    delay / 1000.0
                ) + " s for report: " + crashlyticsReport.identifier)
                // The delay message is built on every run but logged only when debug logging is
                // enabled for that tag.
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", delayMsg, null)
                }
                // An interrupt ends the wait early, and the task then returns normally.
                try {
                    Thread.sleep(delay.toLong())
                } catch (e: InterruptedException) {
                }
            }
            3 -> dispatchImageRequest()
            4 -> {
                // Reflows the viewer. If the source view exists, a DelayedViewAction is posted on
                // it after 50 ms. The container and image view then get zero margins and size (-1,
                // -1), the parent layout gets the four stored margins, and the container requests
                // layout.
                val l = thirdArg as IntArray
                val b = firstArg as FlagHolder
                val c = b.sourceView
                val f = b.containerView
                if (c != null) {
                    c.postDelayed(DelayedViewAction(c, 7), 50L)
                }
                // beginDelayedTransition must run before the size and margin changes below,
                // because it records the current layout and animates the changes made after it in
                // the same frame.
                TransitionManager.beginDelayedTransition(b.parentLayout(), b.createTransition(ArgumentLambda(this, 18)))
                ViewLayoutUtils.applyMargins(f, 0, 0, 0, 0)
                ViewLayoutUtils.applySize(f, -1, -1)
                val imageView = b.imageView
                ViewLayoutUtils.applyMargins(imageView, 0, 0, 0, 0)
                ViewLayoutUtils.applySize(imageView, -1, -1)
                ViewLayoutUtils.applyMargins(b.parentLayout(), l[0], l[1], l[2], l[3])
                f.requestLayout()
            }
            5 -> {
                // Settles one queued upload batch after an upload attempt, as reported in
                // queueItem. The batch row is read by rowId. Depending on the status, the row is
                // deleted and its linked row updated, or the batch's retry state and stored retry
                // count are advanced.
                val eventDispatcher = firstArg as EventDispatcher
                val appInfo = secondArg as AppInfo
                val queueItem = thirdArg as QueueItem
                val manager = eventDispatcher.manager
                manager.ensureInitialized()
                val appId = appInfo.appId
                EqualityHelper.checkNotEmpty(appId)
                val retries = manager.batchRetries
                val config = manager.config()
                val flag = Flags.UPLOAD_QUEUE
                // Nothing happens unless the UPLOAD_QUEUE flag is enabled. The storage's own
                // config is checked again before the read; if that check fails, batch stays null
                // and only the warning below is logged.
                if (config.isEnabled(null, flag)) {
                    com.huawei.hms.aaid.utils.a_2.p(manager)
                    val storage = manager.storage
                    MeasurementManager.requireInitialized(storage)
                    val rowId = queueItem.rowId
                    val signalRowId = queueItem.signalRowId
                    var batch: UploadBatch? = null
                    if ((storage.service as Settings2).config.isEnabled(null, flag)) {
                        storage.assertOnWorkerThread()
                        storage.assertInitialized()
                        var cursor: Cursor? = null
                        try {
                            // Reads at most one row ("1" is the limit) for rowId. The column
                            // indexes below follow the projection order: index 2 is
                            // measurement_batch and index 8 is associated_row_id.
                            // creation_timestamp at index 7 is read but not used.
                            val rows = storage.database().query(
                                "upload_queue",
                                arrayOf(
                                    "rowId", "app_id", "measurement_batch", "upload_uri", "upload_headers",
                                    "upload_type", "retry_count", "creation_timestamp", "associated_row_id"
                                ),
                                "rowId=?",
                                arrayOf(rowId.toString()),
                                null,
                                null,
                                null,
                                "1"
                            )
                            cursor = rows
                            if (rows.moveToFirst()) {
                                val batchAppId = rows.getString(1)
                                EqualityHelper.checkNotEmpty(batchAppId)
                                val blob = rows.getBlob(2)
                                val uploadUri = rows.getString(3)
                                val uploadHeaders = rows.getString(4)
                                val uploadType = rows.getInt(5)
                                val retryCount = rows.getInt(6)
                                rows.getLong(7)
                                batch = storage.createBatch(
                                    batchAppId, rowId, blob, uploadUri, uploadHeaders, uploadType, retryCount,
                                    rows.getLong(8)
                                )
                            }
                        } catch (e: SQLiteException) {
                            // A query failure is logged and leaves batch null, so the same warning
                            // as for a missing row follows. The cursor is closed in finally on
                            // both paths.
                            storage.log().error.log("Error to querying MeasurementBatch from upload_queue. rowId", rowId, e)
                        } finally {
                            cursor?.close()
                        }
                    }
                    if (batch == null) {
                        manager.log().warning.log("Queued batch doesn't exist. appId, rowId", appId, rowId)
                    } else {
                        // Retry bookkeeping is keyed by the batch's upload URI, so every batch
                        // sent to the same URI shares one BatchRetry entry.
                        val retryKey = batch.uploadUri
                        // Status 1 clears the URI's retry state and deletes the batch row. Every
                        // other status takes the retry path below.
                        if (queueItem.status == 1) {
                            if (retries.containsKey(retryKey)) {
                                retries.remove(retryKey)
                            }
                            val uploadStorage = manager.storage
                            MeasurementManager.requireInitialized(uploadStorage)
                            uploadStorage.deleteBatch(rowId)
                            // A positive signalRowId names a linked row in the same table. That
                            // row is changed only if its app_id matches and its upload_type is
                            // currently 4; it then gets upload_type 1 and a fresh
                            // creation_timestamp. Any result other than exactly one updated row is
                            // logged as a warning.
                            if (signalRowId > 0L) {
                                val signalStorage = manager.storage
                                MeasurementManager.requireInitialized(signalStorage)
                                val settings = signalStorage.service as Settings2
                                if (settings.config.isEnabled(null, Flags.UPLOAD_QUEUE)) {
                                    signalStorage.assertOnWorkerThread()
                                    signalStorage.assertInitialized()
                                    val values = ContentValues()
                                    values.put("upload_type", 1)
                                    values.put("creation_timestamp", System.currentTimeMillis())
                                    try {
                                        if (signalStorage.database().update(
                                                "upload_queue",
                                                values,
                                                "rowid=? AND app_id=? AND upload_type=?",
                                                arrayOf(signalRowId.toString(), appId, 4.toString())
                                            ) != 1
                                        ) {
                                            signalStorage.log().warning.log(
                                                "Google Signal pending batch not updated. appId, rowId",
                                                appId,
                                                signalRowId
                                            )
                                        }
                                    } catch (e: SQLiteException) {
                                        signalStorage.log().error.log(
                                            "Failed to update google Signal pending batch. appid, rowId",
                                            appId,
                                            signalRowId,
                                            e
                                        )
                                        // The exception leaves run() after the primary batch row
                                        // has already been deleted.
                                        throw e
                                    }
                                }
                            }
                        } else {
                            // The first failure for a URI creates a BatchRetry. Later failures
                            // increment attempts and recompute nextAttemptAt. In both cases the
                            // stored row's retry count goes up by one.
                            val retry = retries.get(retryKey) as BatchRetry?
                            if (retry == null) {
                                retries.put(retryKey, BatchRetry(manager))
                            } else {
                                retry.attempts++
                                retry.nextAttemptAt = retry.computeNextAttempt()
                            }
                            val retryStorage = manager.storage
                            MeasurementManager.requireInitialized(retryStorage)
                            retryStorage.incrementRetryCount(rowId)
                        }
                    }
                }
            }
            6 -> {
                // After ensureInitialized, an upload whose property value is null is removed for
                // the app, and any other upload is stored.
                val appInfo = secondArg as AppInfo
                val eventDispatcher = thirdArg as EventDispatcher
                eventDispatcher.manager.ensureInitialized()
                val upload = firstArg as Upload
                if (upload.property.value == null)
                    eventDispatcher.manager.removeUpload(upload, appInfo)
                else
                    eventDispatcher.manager.storeUpload(upload, appInfo)
            }
            7 -> {
                // Dispatches an event, passing it first through the per-app EES step when one
                // applies. Every path dispatches the main event exactly once, edited or not, and a
                // matched evaluation may add created events after it.
                val eventDispatcher = thirdArg as EventDispatcher
                val core = eventDispatcher.manager
                var event = firstArg as Event
                val eventName = event.name
                val eventParams = event.params

                // A "_cmp" event with non-empty params whose "_cis" is "referrer broadcast" or
                // "referrer API" is renamed "_cmpx", keeping its params, origin and timestamp. The
                // rest of the branch uses the renamed event.
                if ("_cmp" == eventName && eventParams != null) {
                    val bundle = eventParams.bundle
                    if (bundle.size() != 0) {
                        val reorder = bundle.getString("_cis")
                        if ("referrer broadcast" == reorder || "referrer API" == reorder) {
                            core.log().info.logValue(event.toString(), "Event has been filtered ")
                            event = Event("_cmpx", event.params, event.origin, event.timestamp)
                        }
                    }
                }

                val eventName1 = event.name
                val appInfo1 = secondArg as AppInfo
                val configCache = core.configCache
                val processor = core.processor
                MeasurementManager.requireInitialized(configCache)
                val appId: String? = appInfo1.appId
                // The EES step is considered only for a non-empty appId with a cached config entry
                // whose m() result is non-zero. Otherwise control falls to the plain dispatch at
                // the end.
                if (!TextUtils.isEmpty(appId)) {
                    val configEntry = configCache.configs.get(appId) as O0_2?
                    if (configEntry != null && configEntry.m() != 0) {
                        core.log().verbose.logValue(appId, "EES config found for")
                        val eesCache = core.configCache
                        MeasurementManager.requireInitialized(eesCache)
                        val eesEntry: v_2? = if (!TextUtils.isEmpty(appId)) {
                            eesCache.eesInstances.get(appId) as v_2?
                        } else {
                            null
                        }
                        // A config without a loaded instance dispatches the event unchanged and
                        // returns.
                        if (eesEntry == null) {
                            core.log().verbose.logValue(appId, "EES not loaded for")
                            eventDispatcher.dispatch(event, appInfo1)
                            return
                        }

                        var matched: Boolean
                        try {
                            MeasurementManager.requireInitialized(processor)
                            // The params are copied into a map, and the event name is mapped
                            // through ParameterSanitizer.mapName between SOURCE_NAMES and
                            // TARGET_NAMES. A null mapping keeps the event's own name.
                            val parameters = EventProcessor.toParameterMap(event.params.copyBundle(), true)
                            val exclusionList = ParameterSanitizer.mapName(
                                eventName1,
                                ParameterSanitizer.SOURCE_NAMES,
                                ParameterSanitizer.TARGET_NAMES
                            )
                            matched = eesEntry.b(c_2(exclusionList ?: eventName1, event.timestamp, parameters))
                        } catch (th: I_2) {
                            // An I_2 thrown during evaluation is logged with the gmp app id and
                            // treated as no match, so the unchanged event still goes out.
                            core.log().error.log("EES error. appId, eventName", appInfo1.gmpAppId, eventName1)
                            matched = false
                        }

                        if (!matched) {
                            core.log().verbose.logValue(eventName1, "EES was not applied to event")
                            eventDispatcher.dispatch(event, appInfo1)
                            return
                        }

                        // If the second value of eesEntry.c differs from the first, the converted
                        // second value is dispatched in place of the event. Otherwise the original
                        // event is dispatched.
                        val state = eesEntry.c
                        if (!(state.second as c_2).equals(state.first as c_2)) {
                            core.log().verbose.logValue(eventName1, "EES edited event")
                            MeasurementManager.requireInitialized(processor)
                            eventDispatcher.dispatch(EventProcessor.toEvent(eesEntry.c.second as c_2), appInfo1)
                        } else {
                            eventDispatcher.dispatch(event, appInfo1)
                        }

                        // Each element of the third list is converted with EventProcessor.toEvent
                        // and dispatched in list order after the main event, with the same
                        // AppInfo.
                        if (!(eesEntry.c.third as ArrayList<*>).isEmpty()) {
                            val createdEvents = eesEntry.c.third as ArrayList<*>
                            val size = createdEvents.size
                            var index = 0
                            while (index < size) {
                                val createdEvent = createdEvents[index] as c_2
                                index++
                                core.log().verbose.logValue(createdEvent.a, "EES logging created event")
                                MeasurementManager.requireInitialized(processor)
                                eventDispatcher.dispatch(EventProcessor.toEvent(createdEvent), appInfo1)
                            }
                        }
                        return
                    }
                }

                // Reached when appId is empty or no config entry applies, so the event goes out
                // unchanged.
                eventDispatcher.dispatch(event, appInfo1)
            }
            8 -> {
                // After ensureInitialized, passes firstArg's event and secondArg's string to
                // manager.processEvent.
                val eventDispatcher = thirdArg as EventDispatcher
                eventDispatcher.manager.ensureInitialized()
                eventDispatcher.manager.processEvent(firstArg as Event, secondArg as String)
            }
            9 -> {
                // Uses the same null-means-remove rule as branch 6, but for attributes. Removal
                // goes by the bundle's name.
                val appInfo1 = secondArg as AppInfo
                val eventDispatcher = thirdArg as EventDispatcher
                eventDispatcher.manager.ensureInitialized()
                val eventBundle = firstArg as EventBundle
                if (eventBundle.value == null) {
                    eventDispatcher.manager.removeAttribute(eventBundle.name, appInfo1)
                } else {
                    eventDispatcher.manager.storeAttribute(eventBundle, appInfo1)
                }
            }
            10 -> {
                // Reports a batch's upload status to the bound service. Without a service, the
                // update is dropped with a log; a RemoteException is logged with the row id.
                // onServiceUsed is called only after a successful call.
                val e = firstArg as AppMeasurementCore
                val appInfo = secondArg as AppInfo
                val queue = thirdArg as QueueItem
                val eventsByAppAndType = e.service
                if (eventsByAppAndType == null) {
                    e.log().error.log("[sgtm] Discarding data. Failed to update batch upload status.")
                } else {
                    try {
                        eventsByAppAndType.updateBatchStatus(appInfo, queue)
                        e.onServiceUsed()
                    } catch (nm: RemoteException) {
                        e.log().error.log("[sgtm] Failed to update batch upload status, rowId, exception", queue.rowId, nm)
                    }
                }
            }
            11 -> fetchAppInstanceId()
            12 -> {
                // Performs the same consent-gated lookup as fetchAppInstanceId, but answers a
                // callback instead of a shared reference. appInstanceId stays null when consent is
                // denied, no service is bound or the remote call fails, and that null is what gets
                // delivered.
                val appInfo = firstArg as AppInfo
                val callback = secondArg as T_2
                val e = thirdArg as AppMeasurementCore
                var appInstanceId: String? = null
                try {
                    if (e.settings().consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        val iEventsByAppAndType = e.service
                        if (iEventsByAppAndType == null) {
                            e.log().error.log("Failed to get app instance id")
                        } else {
                            appInstanceId = iEventsByAppAndType.getAppInstanceId(appInfo)
                            if (appInstanceId != null) {
                                e.identity().setAppInstanceId(appInstanceId)
                                e.settings().appInstanceId.set(appInstanceId)
                            }
                            e.onServiceUsed()
                        }
                    } else {
                        e.log().debug.log("Analytics storage consent denied; will not get app instance id")
                        e.identity().setAppInstanceId(null)
                        e.settings().appInstanceId.set(null)
                    }
                } catch (e2: RemoteException) {
                    e.log().error.logValue(e2, "Failed to get app instance id")
                } finally {
                    // The callback always receives a result, also when the lookup failed.
                    e.resultSender().deliverString(appInstanceId, callback)
                }
            }
            13 -> {
                // Sends secondArg's Bundle as the default event parameters. A missing service or a
                // RemoteException is only logged, and nothing is retried.
                val appInfo = firstArg as AppInfo
                val appMeasurementCore = thirdArg as AppMeasurementCore
                val eventsByAppAndType = appMeasurementCore.service
                if (eventsByAppAndType == null) {
                    appMeasurementCore.log().error.log("Failed to send default event parameters to service")
                } else {
                    try {
                        eventsByAppAndType.setDefaultEventParameters(secondArg as Bundle, appInfo)
                    } catch (e: RemoteException) {
                        appMeasurementCore.log().error.logValue(e, "Failed to send default event parameters to service")
                    }
                }
            }
            else -> {
                // Any taskType outside 0 to 13 lands here. The slots are read as service, logger
                // and job parameters, and the job is finished through the service's JobService
                // after the log line.
                val measurementService = firstArg as MeasurementService
                val jobLogger = secondArg as JobLogger
                val jobParameters = thirdArg as JobParameters
                jobLogger.verbose.log("AppMeasurementJobService processed last upload request.")
                (measurementService.service as JobService).finishJob(jobParameters)
            }
        }
    }
}
