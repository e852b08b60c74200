/*
 * Turns install states into AppUpdateTask values sent into a producer channel. Status 11 yields an
 * AddressSyncContinuation bound to the same manager, and any other status yields a
 * CheckTotalsModel.
 */
package app.update

import com.google.android.play.core.install.zza
import helpers.CoroutineHelpers
import install.InstallStateListener
import kotlinx.coroutines.channels.ProducerScope
import updatemanager.DataStore2

class InstallStateChannelListener(
    val producerScope: ProducerScope<AppUpdateTask>,
    val appUpdateManager: DataStore2,
) : InstallStateListener {
    override fun onStateUpdate(installState: zza) {
        val installStatus = installState.a
        if (installStatus == 11) {
            CoroutineHelpers.trySendValue(producerScope, AddressSyncContinuation(appUpdateManager))
        } else {
            CoroutineHelpers.trySendValue(producerScope, CheckTotalsModel())
        }
    }
}
