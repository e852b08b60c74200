/*
 * Asks the update service to complete the update for this app's package, then suspends until that
 * request's task settles. Without a connected client, it logs error -9 and awaits a task that has
 * already failed with UpdateInstallException(-9). Otherwise, it posts a request to the client's
 * handler and awaits the task of a TaskSource that both request objects share.
 */
package app.update

import android.util.Log
import com.google.android.gms.tasks.zzw
import errors.UpdateInstallException
import helpers.CoroutineHelpers
import helpers.TaskFactory
import logging.PlayCoreLogger
import tasks.TaskSource
import updatemanager.DataStore2
import updatemanager.PlayCoreManager
import updatemanager.ServiceRequest
import updatemanager.UpdateService

// Created for install status 11; asks the update service to complete the update.
class AddressSyncContinuation(val appUpdateManager: DataStore2) : AppUpdateTask() {
    suspend fun completeUpdate2() {
        val manager = appUpdateManager as PlayCoreManager
        val service = manager.service
        val packageName = manager.context.packageName
        val client = service.client
        val task: zzw<*>
        if (client == null) {
            val logger = UpdateService.logger
            val args = arrayOf<Any>(-9)
            // Level 6 is Log.ERROR, so the message is formatted only when error logging is enabled
            // for the PlayCore tag.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", PlayCoreLogger.format(logger.prefix, "onError(%d)", args))
            }
            task = TaskFactory.forException(UpdateInstallException(-9))
        } else {
            UpdateService.logger.info("completeUpdate(%s)", packageName)
            val source = TaskSource()
            val request = ServiceRequest(service, source, source, packageName, 1)
            val post = ServiceRequest(client, source, source, request, 2)
            client.handler().post(post)
            task = source.task
        }
        CoroutineHelpers.await(task)
    }
}
