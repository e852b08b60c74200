/*
 * Lists the running processes that share this app's uid as ProcessInfo values. The one whose name
 * equals the application's own process name is flagged as main.
 */
package app.process

import android.app.ActivityManager
import android.content.Context
import app.order.flow.ProcessInfo

object ProcessUtils {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getAppProcessesSameUid(context: Context): ArrayList<ProcessInfo> {
        val myUid = context.applicationInfo.uid
        val myProcessName = context.applicationInfo.processName
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list gives an empty result instead of
        // failing.
        val processes = am?.runningAppProcesses.orEmpty().filterNotNull().filter { it.uid == myUid }

        return processes.mapTo(ArrayList(processes.size)) {
            ProcessInfo(
                processName = it.processName,
                pid = it.pid,
                importance = it.importance,
                isMainProcess = it.processName == myProcessName
            )
        }
    }

}
