/*
 * Combines several unrelated callback and factory roles in one class. kind fixes which role an
 * instance plays, and delegate holds the object that role works on. Each method casts delegate to
 * the type its role expects, so calling a method meant for another kind fails. The roles are: a
 * model-loader factory over assets or resources, a pool of GIF header parsers, shared-preferences
 * state that is cleared after a restore, an activity-recognition callback that smooths detected
 * activities into status changes, a success listener, and a provider of a context.
 */
package app.address

import activity.ActivityTransitionProvider
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import callbacks.SuccessListener
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.google.android.gms.tasks.TaskCompletionSource
import com.huawei.hms.location.entity.activity.ActivityRecognitionResult
import com.huawei.hms.location.entity.activity.DetectedActivity
import com.huawei.location.base.activity.callback.ARCallback
import components.ContextComponent
import functions.PolymorphicContextFactory
import gif.GifHeaderParser
import handles.ContextHandle
import providers.LocationSourceFactory
import logging.Logger
import model.AssetFetcherFactory
import model.AssetResourceLoader
import model.ModelCache
import model.ModelLoader
import model.ModelLoaderFactory
import model.MultiModelLoaderFactory
import permissions.ServiceAdapter
import providers.Provider
import text.Strings
import util.Util
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque

/**
 * Serves one of several unrelated roles; [kind] selects which one and what [delegate] holds.
 */
class GenericDelegate : ARCallback, Provider, ModelLoaderFactory, AssetFetcherFactory, SuccessListener {

    /**
     * Set once by each constructor. build treats 6 as the asset case, get treats 3 as the nested
     * case, and the Int constructors branch on 7, 11 and 10.
     */
    @JvmField
    val kind: Int

    /**
     * Its runtime type must match what the role's methods cast it to; for example, recycle needs
     * an ArrayDeque and clearState needs SharedPreferences.
     */
    @JvmField
    val delegate: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Kind 7 holds a ModelCache built with 500, kind 11 holds an empty parser pool, and every
        // other kind holds a ServiceAdapter built with 12.
        when (kind) {
            7 -> {
                delegate = ModelCache(500L)
            }
            11 -> {
                val hexChars = Util.hexChars
                delegate = ArrayDeque<GifHeaderParser>(0)
            }
            else -> {
                delegate = ServiceAdapter(12)
            }
        }
    }

    constructor(function: PolymorphicContextFactory) {
        this.kind = 9
        this.delegate = function
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                // The preferences become the delegate before the restore check, so clearState can
                // cast and clear them from inside this constructor.
                delegate = sharedPreferences
                val noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context)
                val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
                // Files in the no-backup directory are not restored from backup, but preferences
                // can be. A missing marker file together with non-empty preferences is therefore
                // treated as a restored install, and the preferences are wiped. Creating the file
                // means later runs skip this check.
                if (!file.exists()) {
                    try {
                        if (file.createNewFile()) {
                            // Synchronized on this, matching the lock that clearState holds.
                            val empty = synchronized(this) {
                                sharedPreferences.all.isEmpty()
                            }
                            if (!empty) {
                                Log.i("FirebaseMessaging", "App restored, clearing state")
                                clearState()
                            }
                        }
                    } catch (e: IOException) {
                        // An IOException is only logged, at debug level, and leaves the
                        // preferences untouched.
                        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                            Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                        }
                    }
                }
            }
            else -> {
                delegate = ContextHandle(context, 2)
            }
        }
    }

    /**
     * Takes any delegate as given; the caller must pair kind with a delegate of the type that
     * kind's methods cast to.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Completes the TaskCompletionSource held inside the ServiceAdapter delegate with null.
     * trySetResult returns false instead of throwing if the task has already completed.
     */
    fun cancelPending() {
        ((delegate as ServiceAdapter).delegate as TaskCompletionSource<Any?>).trySetResult(null)
    }

    /**
     * Kind 6 reads from the AssetManager delegate and passes this instance as the fetcher factory.
     * Every other kind reads from Resources and hands the loading to the multi-factory's
     * Uri-to-InputStream loader.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader {
        return when (kind) {
            6 -> AssetResourceLoader(delegate as AssetManager, this)
            else -> AssetResourceLoader(
                delegate as Resources,
                multiFactory.build(Uri::class.java, InputStream::class.java)
            )
        }
    }

    /**
     * commit writes the emptied preferences synchronously, before this method returns.
     */
    @Synchronized
    fun clearState() {
        (delegate as SharedPreferences).edit().clear().commit()
    }

    /**
     * Clears the parser's raw data and header before pooling it, so a pooled parser holds no
     * reference to its last image. The method is synchronized because the deque is shared.
     */
    @Synchronized
    fun recycle(entry: GifHeaderParser) {
        entry.rawData = null
        entry.header = null
        @Suppress("UNCHECKED_CAST")
        (delegate as ArrayDeque<GifHeaderParser>).offer(entry)
    }

    /**
     * Returns a new stream fetcher for the path whatever the kind, without touching delegate.
     */
    override fun buildFetcher(assetManager: AssetManager, path: String): DataFetcher<*> {
        return StreamAssetPathFetcher(assetManager, path)
    }

    override fun onActivityRecognition(activityRecognitionResult: ActivityRecognitionResult) {
        val atProvider = delegate as ActivityTransitionProvider
        val list: List<DetectedActivity>? = activityRecognitionResult.probableActivities
        // The raw list is stored on the provider even when it is null, before the null check
        // returns.
        atProvider.detectedActivities = list
        if (list == null) {
            Logger.log("ATProvider", "detectedActivities is null.")
            return
        }
        // Picks the most confident detected activity while skipping type 2. On a tie the earlier
        // entry wins, and an empty list leaves activityType at -1. For example, confidences 40
        // (type 0), 70 (type 2) and 55 (type 3) give type 3.
        var activityType = -1
        var confidenceMax = -1
        var i = 0
        while (i < list.size) {
            if (list[i].type != 2 && list[i].confidence > confidenceMax) {
                activityType = list[i].type
                confidenceMax = list[i].confidence
            }
            i++
        }
        Logger.log(
            "ATProvider",
            Strings.buildIntAndStrings(
                activityType,
                " GET NEW RESULT : ",
                " currentStatus is : "
            ) + atProvider.currentStatus
        )
        atProvider.newStatus = activityType
        val currentStatus = atProvider.currentStatus
        // A current status of -2 is treated as no status yet, so the first result is adopted and
        // reported with code 1 at once.
        if (currentStatus == -2) {
            atProvider.currentStatus = activityType
            atProvider.notifyStatus(activityType, 1)
        } else if (activityType == currentStatus) {
            // While unsettled, each result matching the current status raises stableCheck; at 10,
            // all counters reset and the state is settled again.
            if (atProvider.stableFlag != 0) {
                atProvider.stableCheck++
                if (atProvider.stableCheck >= 10) {
                    atProvider.stableFlag = 0
                    atProvider.changeCount = 0
                    atProvider.stableCount = 0
                    atProvider.stableCheck = 0
                }
            }
        } else {
            // Each differing result raises changeCount and marks the state unsettled. If
            // lastStatus is -2 or -1, this result is only recorded as the candidate and the method
            // returns.
            atProvider.changeCount++
            val changeCount = atProvider.changeCount
            atProvider.stableFlag = 1
            val lastStatus = atProvider.lastStatus
            if (lastStatus == -2 || lastStatus == -1) {
                atProvider.lastStatus = activityType
                return
            }
            // Only when changeCount reaches exactly 10 is the current status reported with code 2
            // and replaced by -1; it does not happen again until the counters reset.
            if (changeCount == 10 && currentStatus != -1) {
                atProvider.notifyStatus(currentStatus, 2)
                atProvider.currentStatus = -1
            }
            // stableCount counts results equal to the candidate in lastStatus; a different result
            // becomes the new candidate and starts the count at 1.
            if (atProvider.newStatus == atProvider.lastStatus) {
                atProvider.stableCount++
            } else {
                atProvider.lastStatus = atProvider.newStatus
                atProvider.stableCount = 1
            }
            // Worked example: start from current 3, stableCount 0 and no candidate, then feed
            // eleven results of type 0. The first result sets candidate 0. The tenth reports 3
            // with code 2 and sets current to -1. The eleventh brings stableCount to 10, so 0
            // becomes current and is reported with code 1.
            if (atProvider.stableCount >= 10) {
                atProvider.stableFlag = 0
                atProvider.changeCount = 0
                atProvider.stableCount = 0
                atProvider.stableCheck = 0
                atProvider.currentStatus = atProvider.lastStatus
                val activityType4 = atProvider.currentStatus
                atProvider.lastStatus = -1
                atProvider.notifyStatus(activityType4, 1)
            }
        }
    }

    /**
     * Forwards the result unchanged to the PolymorphicContextFactory given to the kind-9
     * constructor.
     */
    override fun onSuccess(textResult: Any?) {
        (delegate as PolymorphicContextFactory).invoke(textResult)
    }

    /**
     * Kind 3 reads the context of a nested GenericDelegate's LocationSourceFactory and wraps it in
     * a new ContextComponent. Other kinds return the context of their own LocationSourceFactory
     * delegate.
     */
    override fun get(): Any? {
        return when (kind) {
            3 -> ContextComponent(((delegate as GenericDelegate).delegate as LocationSourceFactory).context)
            else -> (delegate as LocationSourceFactory).context
        }
    }
}
