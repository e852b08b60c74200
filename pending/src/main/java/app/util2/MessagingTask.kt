/*
 * Does one of five jobs, picked by kind: run a block while recording its thread, call one of two
 * bitmap loader helpers, start the app's messaging service for an intent, or write a store entry
 * to a private file. Each kind casts first and second to the types it expects, so a wrong pair
 * throws ClassCastException. The service start reports its outcome as an Int status code, and the
 * file write returns null.
 */
package app.util2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.media3.datasource.DataSourceBitmapLoader
import app.ui2.CatalogViewModel
import app.ui2.DashboardViewModel
import w2.StoreEntry
import w2.StoreHolder
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference

// Runs one of several small tasks; kind selects the task, first and second are its arguments.
class MessagingTask(val first: Any?, val second: Any?, val kind: Int) : Callable<Any?> {

    /**
     * Queues the intent on the shared CatalogViewModel instance, finds this app's service for the
     * messaging event action, and starts it. Returns -1 on success, 404 when no service started,
     * 401 on SecurityException and 402 on IllegalStateException.
     */
    private fun startMessagingService(): Int {
        val context = first as Context
        val intent = second as Intent
        val dao = CatalogViewModel.getInstance()
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Starting service")
        }
        // The intent is queued before the start attempt and stays queued even when the start fails
        // below.
        dao.queue.offer(intent)
        val serviceIntent = Intent("com.google.firebase.MESSAGING_EVENT")
        serviceIntent.setPackage(context.packageName)
        var localObject: String? = null
        // Locking on dao means concurrent callers resolve and store cachedServiceName at most
        // once. If resolving fails, the cache stays null and the next call tries again.
        synchronized(dao) {
            if (dao.cachedServiceName != null) {
                localObject = dao.cachedServiceName as String?
            } else {
                val localResolveInfo = context.packageManager.resolveService(serviceIntent, 0)
                if ((localResolveInfo != null) && (localResolveInfo.serviceInfo != null)) {
                    // A service is accepted only if it is in this app's own package. Otherwise no
                    // class name is enforced and the intent is limited only by setPackage.
                    if (context.packageName == localResolveInfo.serviceInfo.packageName && localResolveInfo.serviceInfo.name != null) {
                        // A relative name gets the package put in front: package "p.q" with name
                        // ".Svc" gives "p.q.Svc".
                        dao.cachedServiceName =
                            (if (localResolveInfo.serviceInfo.name.startsWith(".")) context.packageName + localResolveInfo.serviceInfo.name
                            else localResolveInfo.serviceInfo.name)

                        localObject = dao.cachedServiceName as String?
                    } else {
                        Log.e(
                            "FirebaseMessaging",
                            "Error resolving target intent service, skipping classname enforcement. Resolved service was: " + localResolveInfo.serviceInfo.packageName + "/" + localResolveInfo.serviceInfo.name
                        )
                    }
                } else {
                    Log.e(
                        "FirebaseMessaging",
                        "Failed to resolve target intent service, skipping classname enforcement"
                    )
                }
            }
        }
        // When nothing was resolved, the system picks the service among this package's matches for
        // the action.
        if (localObject != null) {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Restricting intent to a specific service: " + localObject)
            }
            serviceIntent.setClassName(context.packageName, localObject!!)
        }
        try {
            var localComponentName: ComponentName? = null
            // With wake lock permission the service is started as a wakeful service. Without it,
            // plain startService is used.
            if (dao.hasWakeLockPermission(
                    context
                )
            ) localComponentName = DashboardViewModel.startWakefulService(
                context,
                serviceIntent
            )
            else {
                localComponentName = context.startService(serviceIntent)
                Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed")
            }
            // A null component means no matching service was found.
            if (localComponentName == null) {
                Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
                return 404
            }
        } catch (localSecurityException: SecurityException) {
            Log.e(
                "FirebaseMessaging",
                "Error while delivering the message to the serviceIntent",
                localSecurityException
            )
            return 401
        } catch (localIllegalStateException: IllegalStateException) {
            // Starting a service while the app is in the background can throw this. It maps to
            // 402.
            Log.e("FirebaseMessaging", "Failed to start service while in background: $localIllegalStateException")
            return 402
        }
        return -1
    }

    @Throws(IOException::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                // Kind 0 publishes the current thread into the shared reference before the block
                // runs, so whoever holds the reference can see the running thread.
                val executionThread = first as AtomicReference<Thread>
                val block = second as () -> Any?
                insideTimedExecution.set(true)
                executionThread.set(Thread.currentThread())
                try {
                    return block()
                } finally {
                    insideTimedExecution.remove()
                }
            }
            // Kinds 1 and 2 pass the loader with bytes or a Uri and return the result unchanged.
            1 -> return DataSourceBitmapLoader.a(first as DataSourceBitmapLoader, second as ByteArray)
            2 -> return DataSourceBitmapLoader.c(first as DataSourceBitmapLoader, second as Uri)
            3 -> return startMessagingService()
            else -> {
                // Any kind other than 0 to 3, including negative values, goes to this file write.
                val holder = first as StoreHolder
                val entry = second as StoreEntry
                val storage = holder.storage
                // Locking on storage keeps two writes to the same file from interleaving.
                synchronized(storage) {
                    // Mode 0 is private mode, which truncates the file, so each write replaces the
                    // old contents rather than appending.
                    val stream = storage.context.openFileOutput(storage.fileName, 0)
                    try {
                        // The contents are written as UTF-8 text. The stream is closed in finally,
                        // and an IOException reaches the caller.
                        stream.write(entry.contents.toString().toByteArray(Charsets.UTF_8))
                    } finally {
                        stream.close()
                    }
                }
                return null
            }
        }
    }
}
