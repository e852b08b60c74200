/*
 * Bridges update callbacks into a channel by wrapping an InstallStateChannelListener in a
 * DisposableListener. It requests update info and attaches an ImageDecodeTask and a ProducerCloser
 * to that task. It then suspends until the channel closes.
 */
package app.update

import actions.PolymorphicContextFactory
import flows.ProducerCloser
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.imaging.ImageDecodeTask
import tasks.MainThreadExecutor
import updatemanager.DataStore2
import updatemanager.PlayCoreManager

class UpdateStateProducer(val appUpdateManager: DataStore2) {
    suspend fun produce(producerScope: ProducerScope<AppUpdateTask>) {
        val listener = InstallStateChannelListener(producerScope, appUpdateManager)
        val disposableListener =
            DisposableListener(listener,
                PolymorphicContextFactory(producerScope, 9)
            )
        val task = (appUpdateManager as PlayCoreManager).requestUpdateInfo()
        val imageTask = ImageDecodeTask(producerScope, appUpdateManager, disposableListener, 5)
        task.c(MainThreadExecutor.instance, imageTask)
        val closer = ProducerCloser(producerScope)
        task.m(closer)
        // Unregistering on close means no states are delivered into a channel whose collector has
        // gone.
        producerScope.awaitClose {
            appUpdateManager.unregisterListener(disposableListener)
        }
    }
}
