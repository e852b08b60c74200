/*
 * Runs exactly one job per call to run(), chosen by the integer type code fixed at construction.
 * The code sets how the target is cast, so a target of the wrong class fails with
 * ClassCastException before any work is done. Most codes do one short action, but code 5 loops
 * until its queue has no more tasks, and code 20 loops until the thread is interrupted. The
 * branches share no state with one another: each reads and writes only its target and objects
 * reached through it. The type-only constructor leaves target null, so a caller must assign target
 * before run() for any code that casts it.
 */
package app.measurement.tasks

import actions.Action
import analytics.AnalyticsCore
import analytics.AnalyticsDatabase
import analytics.AnalyticsRunnable
import analytics.ConfigFetcher
import analytics.CoreHolder
import analytics.CorePrefs
import analytics.CoreState
import analytics.EventAggregator
import analytics.EventValidator
import app.analytics3.Flags
import analytics.ServiceTask
import analytics.SessionHolder
import analytics.SessionManager
import app.analytics3.Settings2
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import bridge.LocationSourceFactory
import bridge.UsageHolder
import callbacks.CombineCallback
import checks.EqualityHelper
import clicks.HolderClickListener
import com.huawei.location.lite.common.util.filedownload.DownloadFileParam
import com.huawei.location.vdr.VdrManager
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar
import com.quarovex.core.ui.widget.ShopperView
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import app.common.LoggingKt
import app.common.Tasks
import completion.CompleteCallback
import concurrent.Task
import concurrent.TaskQueue
import connection.ClientHolder
import connection.ListOwner2
import ephemeris.EphemerisProvider
import ipc.ConnectionCloser
import ipc.CrashlyticsReport
import ipc.ReferenceQueueHolder
import app.itemdetails.DescriptionViewHolder
import logging.LocationLog
import app.net.RequestHandler
import app.photos.PermissionRequester
import prefs.PrefsStore
import refs.ResourceReference
import scheduling.ScheduleHolder
import sdm.ResultCallback
import sdm.ResultHolder
import sdm.ResultListener
import sdmfiles.SdmPaths
import status.ConnectionStatus
import storage.StoragePaths
import support.RefQueueHolder
import support.VdrResultListener
import app.measurement.tasks.LatchListener
import tokens.TaskHolder
import vdr.VdrHolder
import vdr.VdrResultCallback
import wakelock.WakeLockHolder
import youtube.ui.YouTubeControlsFader
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

// Runs one of several unrelated jobs on the target object, selected by type.
class TaskRunnable private constructor(val type: Int, var target: Any?) : Runnable {
    /**
     * The argument order is the reverse of the primary constructor's, so callers pass the target
     * first and the type code second.
     */
    constructor(target: Any?, value: Int) : this(value, target)
    constructor(type: Int) : this(type, null)
    /**
     * The Boolean is ignored, and this always builds a code-10 runnable.
     */
    constructor(target: CoreHolder?, z: Boolean) : this(10, target)
    /**
     * The second argument is ignored, and the result always runs code 12.
     */
    constructor(target: AnalyticsCore?, dataHolder: LocationSourceFactory?) : this(12, target)
    /**
     * Any code not listed, including negative values or values above 25, falls through to the
     * final else branch, which casts the target to ScheduleHolder.
     */
    override fun run() {
        when (type) {
            0 -> {
                // Code 0 handles a timeout: it tries to fail the pending report with an
                // IOException whose message is TIMEOUT, and logs a warning only when that attempt
                // is accepted.
                val timeout = IOException("TIMEOUT")
                if ((target as CrashlyticsReport).trySetException(timeout)) {
                    Log.w("Rpc", "No response")
                }
            }
            1 -> (target as ClientHolder).handleConnected()
            2 -> {
                // Both casts must hold, since the requester's holder has to be a ClientHolder, or
                // this throws before any disconnect happens.
                val client = ((target as PermissionRequester).holder as ClientHolder).client
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }
            // Reports the failure through the owner's callback as a ConnectionStatus built with 4.
            3 -> (target as ListOwner2).callback.onConnectionFailed(ConnectionStatus(4))
            4 -> {
                val item = (target as RequestHandler).secondary as Context
                // -1 is the default when no time is stored, and it means no use was recorded, so
                // the ID is left alone.
                val lastUsedTime = RequestHandler.getAppSetPrefs(item).getLong("app_set_id_last_used_time", -1L)
                // The app set ID expires 390 days after its last use
                val currTime = if (lastUsedTime != -1L) {
                    // For example, a last use at 1,000,000,000,000 ms gives an expiry of
                    // 1,033,696,000,000 ms, because 390 × 86,400,000 = 33,696,000,000.
                    lastUsedTime + 33696000000L
                } else {
                    -1L
                }
                // Only an expired ID is cleared, and commit() writes synchronously. A false result
                // is logged but not retried, and the timestamp removal below still runs.
                if (currTime != -1L && System.currentTimeMillis() > currTime) {
                    if (!RequestHandler.getAppSetPrefs(item).edit().remove("app_set_id").commit()) {
                        val packageName = item.packageName.toString()
                        Log.e(
                            "AppSet",
                            if (packageName.isNotEmpty()) {
                                "Failed to clear app set ID generated for App ".plus(packageName)
                            } else {
                                String("Failed to clear app set ID generated for App ".toCharArray())
                            },
                        )
                    }
                    // The timestamp is removed through a separate edit of the file named
                    // app_set_id_storage, opened in private mode (0). Because the two edits are
                    // separate, one can succeed while the other fails.
                    if (!item.getSharedPreferences("app_set_id_storage", 0).edit()
                            .remove("app_set_id_last_used_time").commit()
                    ) {
                        val packageName = item.packageName.toString()
                        Log.e(
                            "AppSet",
                            if (packageName.isNotEmpty()) "Failed to clear app set ID last used time for App ".plus(
                                packageName,
                            ) else String("Failed to clear app set ID last used time for App ".toCharArray()),
                        )
                    }
                }
            }
            5 -> {
                // Worker loop: it keeps taking tasks until awaitNextTask returns null, then
                // returns and lets the thread end.
                val taskQueue = target as TaskQueue
                while (true) {
                    // The queue's monitor is held only while the next task is picked, not while it
                    // runs, so other threads can use the queue during a long task.
                    val synchronizedTask: Task = synchronized(taskQueue) { taskQueue.awaitNextTask() } ?: return
                    // The !! throws if a dequeued task has no queue set.
                    val taskRunner = synchronizedTask.queue!!
                    // Timing is measured only when FINE logging is enabled. Otherwise start stays
                    // -1 and is never read.
                    val ifLoggable = TaskQueue.logger.isLoggable(Level.FINE)
                    val start = if (ifLoggable) System.nanoTime().also {
                        LoggingKt.log(
                            synchronizedTask,
                            taskRunner,
                            "starting",
                        )
                    } else -1L

                    // This stays false when runTask throws, so the finally block logs the run as
                    // failed before the exception leaves the loop.
                    var completedNormally = false
                    try {
                        try {
                            TaskQueue.runTask(taskQueue, synchronizedTask)
                        } catch (e: Throwable) {
                            // Hand the loop to a new thread before this one dies
                            (taskQueue.backend.executor as ThreadPoolExecutor).execute(this)
                            // Rethrowing still ends this thread. The replacement submitted just
                            // above carries on with this same runnable and queue.
                            throw e
                        }
                        completedNormally = true
                    } finally {
                        if (ifLoggable) {
                            if (completedNormally) {
                                LoggingKt.log(synchronizedTask, taskRunner, "finished run in " + LoggingKt.formatDuration(System.nanoTime() - start))
                            } else {
                                LoggingKt.log(synchronizedTask, taskRunner, "failed a run in " + LoggingKt.formatDuration(System.nanoTime() - start))
                            }
                        }
                    }
                }
            }
            6 -> {
                val requestManager = target as com.bumptech.glide.p_2
                requestManager.c.c(requestManager)
            }
            // INVISIBLE hides the image but keeps its layout space, unlike GONE.
            7 -> (target as ImageView).visibility = View.INVISIBLE
            8 -> (target as Action).invoke()
            9 -> {
                // Adding the hash code to the name tells apart threads that run different
                // instances.
                Thread.currentThread().name = "Loc-SDM-CheckPlugin${this.hashCode()}"
                val sdmHolder = target as ResultHolder
                // Locking the class object makes every code-9 check run one at a time, across all
                // instances.
                synchronized(ResultHolder::class.java) {
                    val sp = PrefsStore("sp_libSdmSo_filename")
                    // The store and the version are written to the holder on every run, whether or
                    // not a download follows.
                    sdmHolder.store = sp
                    val updateTimeVal = sp.getLong("libSdm_last_time")
                    val updateTimeCurr = System.currentTimeMillis()
                    // For example, a last update 3 days ago gives 259,200,000 ms, which is under
                    // 604,800,000, so no download happens if the file exists.
                    val deltaUpdate = updateTimeCurr - updateTimeVal
                    sdmHolder.version = (sdmHolder.store as PrefsStore).getString("libSdm_version_num")
                    // Download again when the library is missing or older than a week
                    if (ResultHolder.libraryExists() && deltaUpdate < 604800000L) {
                        LocationLog.log("SdmFileManager", "libSdm file is exists and is not need update")
                    } else {
                        LocationLog.log("SdmFileManager", "libSdm file is not exists or determine whether the libSdm file needs to be updated ")
                        val downloadParam =
                            DownloadFileParam().apply {
                                setFileName("libSdm.7z")
                                setSaveFilePath(SdmPaths.saveDir)
                                setServiceType("Sdm")
                                setSubType("libSdm")
                            }
                        // The listener and the callback both receive the holder, so the download
                        // reports back to it.
                        RequestHandler(downloadParam, ResultListener(sdmHolder)).start(ResultCallback(sdmHolder))
                    }
                }
            }
            // This does the same as the last step of code 12, without the setup.
            10 -> (target as CoreHolder).core.processPending()
            11 -> {
                val sessionHolder = target as SessionHolder
                val callbacks = sessionHolder.callbacks
                val backgroundedAt = sessionHolder.backgroundedAt
                val sessionEnd = sessionHolder.sessionEnd
                (callbacks.manager as SessionManager).checkOnWorker()
                val sessionManager = callbacks.manager as SessionManager
                val sessionTimer = sessionManager.sessionTimer
                sessionManager.log().verbose.log("Application going to the background")
                // The backgrounded state is recorded both in prefs and in memory before the
                // session decision below.
                sessionManager.prefs().backgroundFlag.set(true)
                sessionManager.checkOnWorker()
                sessionManager.inBackground = true
                val settings = sessionManager.settings as Settings2
                val config = settings.config
                val context = settings.context
                val uploadConfig = settings.config
                // Unless the config keeps background sessions, the session is ended at the
                // sessionEnd value read from the holder, and its pending end timer is cancelled.
                if (!config.keepsBackgroundSession()) {
                    sessionTimer.endSession(sessionEnd, false, false)
                    sessionTimer.pendingEnd.cancel()
                }
                sessionManager.log().info.logValue(backgroundedAt, "Application backgrounded at: timestamp_millis")
                val triggers = sessionManager.triggers()
                triggers.checkOnWorker()
                triggers.checkInitialized()
                val triggerSettings = triggers.settings as Settings2
                val bridge = triggerSettings.serviceBridge()
                bridge.checkOnWorker()
                bridge.checkInitialized()
                // The service task runs when the bridge does not use the remote service, or when
                // that service's version is at least 242600. For example, a remote version of
                // 242599 fails both tests and the task is skipped.
                if (!bridge.usesRemoteService() || bridge.utils().serviceVersion() >= 242600) {
                    val serviceBridge = triggerSettings.serviceBridge()
                    serviceBridge.checkOnWorker()
                    serviceBridge.checkInitialized()
                    val appInfo = serviceBridge.buildAppInfo(true)
                    serviceBridge.runOnService(ServiceTask(serviceBridge, appInfo, 2))
                }
                // A batch upload is scheduled only when this flag is on. The latency is a fixed
                // 1000 ms when this package is the upload target, and otherwise the per-package
                // flag value.
                if (uploadConfig.getBoolean(null, Flags.sgtmBatchUpload)) {
                    val latency = if (sessionManager.utils().isUploadTarget(context.packageName, uploadConfig.uploadPackage)) {
                        1000L
                    } else {
                        uploadConfig.getLong(context.packageName, Flags.sgtmUploadLatency)
                    }
                    sessionManager.log().debug.logValue(latency, "[sgtm] Scheduling batch upload with minimum latency in millis")
                    settings.uploadScheduler().scheduleBatchUpload(latency)
                }
            }
            12 -> {
                val core = target as AnalyticsCore
                core.worker().checkOnWorker()
                // Each component is built and initialized in turn, and each constructor takes the
                // core itself.
                core.state = CoreState().apply {
                    this.source = core.stateSource
                }
                core.database = AnalyticsDatabase(core).also { it.initialize() }
                val config = core.config()
                val environment = core.environment
                // If the environment is null, this fails before the config is changed.
                EqualityHelper.checkNotNull(environment)
                config.environment = environment
                core.prefs = CorePrefs(core).also { it.initialize() }
                core.validator = EventValidator(core).also { it.initialize() }
                core.configFetcher = ConfigFetcher(core, 1).also { it.initialize() }
                core.eventAggregator = EventAggregator(core).also { it.initialize() }
                core.coreHolder = CoreHolder(core)
                // A count mismatch is only logged. Startup continues and the core is still marked
                // as started.
                if (core.startedComponents != core.expectedComponents) {
                    core.log().errors.logArgs("Not all upload components initialized", core.startedComponents, core.expectedComponents)
                }
                core.started = true
                core.worker().checkOnWorker()
                val database = core.database
                AnalyticsCore.checkComponent(database)
                // The database is prepared before the stale-trigger cleanup below checks whether
                // it is available.
                database.prepare()
                val cVar = core.database
                AnalyticsCore.checkComponent(cVar)
                cVar.checkOnWorker()
                cVar.checkInitialized()
                // Cleanup runs only when the database reports that it is available and the max-age
                // flag is non-zero, so a value of 0 turns cleanup off.
                if (cVar.isAvailable()) {
                    val maxAge = Flags.triggerUriMaxAge
                    if ((maxAge.get(null) as Long) != 0L) {
                        val databaseObject = cVar.writableDatabase()
                        // Rows are removed when their timestamp is more than maxAge ms away from
                        // now in either direction, so rows dated in the future also go. For
                        // example, with a maxAge of 86,400,000, a row 2 days old or 2 days ahead
                        // is deleted.
                        val rowsDeleted = databaseObject.delete(
                            "trigger_uris",
                            "abs(timestamp_millis - ?) > cast(? as integer)",
                            arrayOf(
                                System.currentTimeMillis().toString(),
                                maxAge.get(null).toString(),
                            ),
                        )
                        if (rowsDeleted > 0) {
                            cVar.log().debug.logValue(rowsDeleted, "Deleted stale trigger uris. rowsDeleted")
                        }
                    }
                }
                // The first run time is written only while it still reads 0, so later runs keep
                // the original value.
                if (core.prefs.firstRunTime.get() == 0L) {
                    val firstRunTime = core.prefs.firstRunTime
                    firstRunTime.set(System.currentTimeMillis())
                }
                // Pending work runs last, after every component has been assigned.
                core.processPending()
            }
            13 -> {
                val settings = target as Settings2
                val utils = settings.utils
                val m = settings.triggers
                Settings2.checkReady(utils)
                utils.checkOnWorker()
                // Eligibility must equal exactly 1. Any other value only logs a warning and starts
                // nothing.
                if (utils.triggerEligibility() == 1L) {
                    Settings2.checkTriggers(m)
                    m.checkOnWorker()
                    val l = m.pendingTask
                    if (l != null) {
                        // Any earlier pending trigger task is cancelled before a new one starts.
                        l.cancel()
                    }
                    Settings2.checkTriggers(m)
                    val t0Var = AnalyticsRunnable(4)
                    t0Var.target = m
                    // The trigger work runs on a new thread, not on the worker that is running
                    // this code.
                    Thread(t0Var).start()
                } else {
                    val i1 = settings.logger
                    Settings2.checkLogger(i1)
                    i1.warnings.log("registerTrigger called but app not eligible")
                }
            }
            14 -> {
                val core = ((target as UsageHolder).owner as Settings2)
                val lVar = core.uploadScheduler()
                // The flag value is cast to Long, so a value of any other type throws here.
                val s = Flags.uploadDelay.get(null) as Long
                lVar.scheduleBatchUpload(s)
            }
            15 -> {
                val task = (target as LatchListener).task
                // The check and the update happen under the task's lock, so a task that has
                // already completed is left as it is, and a late cancel never overwrites its
                // result.
                synchronized(task.lock) {
                    if (!task.isComplete) {
                        task.isComplete = true
                        task.isCanceled = true
                        (task.lock as java.lang.Object).notifyAll()
                        task.notifyListeners()
                    }
                }
            }
            16 -> {
                val wakeLockHolder = target as WakeLockHolder
                synchronized(wakeLockHolder.lock) {
                    // The force release happens only if the lock is still held when this timeout
                    // runs.
                    if (wakeLockHolder.isHeld()) {
                        Log.e("WakeLock", wakeLockHolder.tag.toString() + " ** IS FORCE-RELEASED ON TIMEOUT **")
                        wakeLockHolder.clearSessions()
                        // Clearing the sessions may already release it. In that case run() returns
                        // here.
                        if (!wakeLockHolder.isHeld()) {
                            return
                        }
                        // The count is forced to 1 before the final release, whatever its value
                        // was.
                        wakeLockHolder.holdCount = 1
                        wakeLockHolder.releaseInternal()
                    }
                }
            }
            17 -> {
                val target = target as YouTubeControlsFader
                // This fades the controls to an alpha of 0.
                target.fade(0.0f)
            }
            18 -> {
                val target = target as ReferenceQueueHolder
                // The close happens while the holder's lock is held.
                synchronized(target.lock) {
                    val closer = target.listener as ConnectionCloser
                    closer.close()
                }
            }
            19 -> {
                val youTubePlayerSeekBar = target as YouTubePlayerSeekBar
                youTubePlayerSeekBar.getVideoDurationTextView().text = ""
            }
            20 -> {
                val failCallback = target as RefQueueHolder
                // Blocks on the reference queue and cleans up each reference it returns, one at a
                // time, until the thread is interrupted.
                while (true) {
                    try {
                        failCallback.cleanupReference(
                            (failCallback.referenceQueue as ReferenceQueue<*>).remove() as ResourceReference,
                        )
                    } catch (e: InterruptedException) {
                        // Catching InterruptedException clears the interrupt flag, so it is set
                        // again here for code further up the stack.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            21 -> {
                Thread.currentThread().name = "Loc-Vdr-EphUpdate${this.hashCode()}"
                val vdrManager = target as VdrManager
                // The expiry time and the update flag change only when loading returns an
                // ephemeris. On null, the previous expiry stays.
                vdrManager.currentEphemeris = vdrManager.ephProvider.loadEphemeris()
                if (vdrManager.currentEphemeris != null) {
                    vdrManager.ephExpiredTime = EphemerisProvider.expiryTime()
                    vdrManager.updateEphemeris.set(true)
                }
            }
            22 -> { // ShopperView
                // The view's parent must be a ViewGroup, or the cast on the next line throws.
                val parent = (target as ShopperView).parent
                (parent as ViewGroup).overlay.clear()
            }
            23 -> {
                val holder = target as DescriptionViewHolder
                // A TextView reports 0 lines before layout, so the result depends on this running
                // after the text is measured. A single line hides the more view and removes the
                // container's click listener.
                if (holder.binding.description.lineCount > 1) {
                    DescriptionViewHolder.showCollapsed(holder)
                    val more = holder.binding.more
                    more.visibility = View.VISIBLE
                    holder.binding.container.setOnClickListener(HolderClickListener(holder, 6))
                } else {
                    val more = holder.binding.more
                    more.visibility = View.GONE
                    holder.binding.container.setOnClickListener(null)
                }
            }
            24 -> {
                val fragment = target as ItemDetailsFragment
                // This makes the toCart button visible.
                fragment.binding.toCart.visibility = View.VISIBLE
            }
            // Follows the same steps as code 9, but for the VDR library.
            25 -> checkVdrPlugin()
            else -> {
                val scheduleHolder = target as ScheduleHolder
                val executor = scheduleHolder.executor
                // Nothing happens unless the holder can connect.
                if (scheduleHolder.canConnect()) {
                    val backoff = scheduleHolder.metadata.backoff()
                    // While the backoff end time is still in the future, the work is deferred
                    // through retryLater and nothing is fetched.
                    if (Date(System.currentTimeMillis()).before(backoff.endTime)) {
                        scheduleHolder.retryLater()
                    } else {
                        val taskHolder = scheduleHolder.installations as TaskHolder
                        val tokenTask = taskHolder.fetchToken(false)
                        val idTask = taskHolder.fetchId()
                        // Both fetches are requested first and then joined with whenAll. Each
                        // callback gets the holder and the tasks it reports on, and runs on the
                        // holder's executor.
                        Tasks.whenAll(tokenTask, idTask)
                            .d(executor, CombineCallback(scheduleHolder, tokenTask, idTask, 13))
                            .also { combined ->
                                Tasks.whenAll(combined).n(
                                    executor,
                                    CompleteCallback(scheduleHolder, combined, 29),
                                )
                            }
                    }
                }
            }
        }
    }

    /**
     * Unlike code 9, this also passes true to loadCallback when the library exists and is less
     * than a week old. On the download path, no result is reported here.
     */
    private fun checkVdrPlugin() {
        Thread.currentThread().name = "Loc-VDR-CheckPlugin${this.hashCode()}"
        val vdrHolder = target as VdrHolder
        synchronized(VdrHolder::class.java) {
            val sp = PrefsStore("sp_libVdrSo_filename")
            vdrHolder.store = sp
            val updateTimeVal = sp.getLong("libVdr_last_time")
            val updateTimeCurr = System.currentTimeMillis()
            val deltaUpdate = updateTimeCurr - updateTimeVal
            // The version string is stored in the holder's target field.
            vdrHolder.target = vdrHolder.store.getString("libVdr_version_num")
            // Download again when the library is missing or older than a week
            if (VdrHolder.libraryExists() && deltaUpdate < 604800000L) {
                LocationLog.log("VdrFileManager", "libVdr file is exists and is not need update")
                vdrHolder.loadCallback.handleLoadResult(true)
            } else {
                LocationLog.log("VdrFileManager", "libVdr file is not exists or determine whether the libVdr file needs to be updated ")
                val downloadParam =
                    DownloadFileParam().apply {
                        setFileName("libVdr.7z")
                        // Unlike code 9, the archive is saved under StoragePaths.filesDirPath.
                        setSaveFilePath(StoragePaths.filesDirPath)
                        setServiceType("Vdr")
                        setSubType("libVdr")
                    }
                RequestHandler(downloadParam, VdrResultListener(vdrHolder)).start(VdrResultCallback(vdrHolder))
            }
        }
    }
}
