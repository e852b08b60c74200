/*
 * Adapts one untyped target to four callback interfaces. Each override casts target to the type it
 * needs, so an instance works only through the interface that matches what it was built with.
 */
package app.ui2

import android.widget.TextView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.zzw
import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean
import com.huawei.location.lite.common.util.filedownload.e
import helpers.TaskFactory
import logs.LocationLog
import java.util.concurrent.ScheduledFuture
import tasks.TaskCompleteListener
import tasks.TaskContinuation
import textinput.TextSubmitListener
import vdr.VdrFileManager

class FileVersionChecker(val target: Any?) : TaskCompleteListener, e, TextSubmitListener, TaskContinuation {
    override fun a(newFile: DownLoadFileBean): Boolean {
        val manager = target as VdrFileManager
        val versionNumFromServer = newFile.fileAccessInfo.version
        // When version checking is on, the file is accepted only if the server version compares
        // greater than the stored one, so 5 against a stored 4 passes and 4 against 4 does not.
        // Otherwise every file is accepted.
        return if (VdrFileManager.shouldCheckVersion()) {
            val versionNumSp = manager.versionNumSp
            LocationLog.d("VdrFileManager", "versionNumFromServer is: $versionNumFromServer, versionNumSp is: $versionNumSp")
            versionNumFromServer.compareTo(versionNumSp) > 0
        } else {
            true
        }
    }

    override fun then(result: Any?): zzw<*> {
        return TaskFactory.forResult(target)
    }

    /**
     * Cancels the target future once the task finishes, passing false so a run already in progress
     * is not interrupted.
     */
    override fun onComplete(task: Task<*>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onTextSubmit(view: TextView, text: String?): Boolean {
        val callback = target as (String) -> Any?
        callback(text!!)
        return true
    }
}
