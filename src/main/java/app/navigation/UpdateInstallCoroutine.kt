/*
 * Reacts to in-app update results from Play Core. An available update starts the update flow,
 * guarded by the activity's updateInProgress flag. A downloaded update shows a dialog that cannot
 * be cancelled and asks whether to install it.
 */
package app.navigation

import android.content.IntentSender
import app.checkout.ui.DialogClickHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.saas.directions.R as AppResources
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.ktx.AppUpdateResult

internal class UpdateInstallCoroutine(private val activity: NavigationActivity) : suspend (AppUpdateResult) -> Unit {
  override suspend operator fun invoke(value: AppUpdateResult) {
    if (value is AppUpdateResult.Available) {
      // The flag stops repeated Available emissions from starting a second update flow while one
      // is running.
      if (!activity.updateInProgress) {
        // The flow starts only if the update info allows an update with these options.
        if (value.updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
          activity.updateInProgress = true
          try {
            activity.viewModel.appUpdateManager.startUpdateFlowForResult(
              value.updateInfo,
              activity.intentSenderLauncher,
              AppUpdateOptions.defaultOptions(0),
            )
          } catch (e: IntentSender.SendIntentException) {
            // The flag is reset when the intent cannot be sent, so a later Available result can
            // try again.
            activity.updateInProgress = false
          }
        }
      }
    } else {
      // NotAvailable and any other result besides Downloaded end here with no action.
      if (value is AppUpdateResult.NotAvailable) {
        return
      }
      if (value is AppUpdateResult.Downloaded) {
        val dialog: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(
          activity,
          AppResources.style.ThemeOverlay_Megapteka_AlertDialog,
        )
        val text: String = activity.getString(AppResources.string.message_update_ready)
        // The positive button's handler receives the Downloaded result itself, so it can act on
        // that update.
        dialog.setMessage(text).setCancelable(false).setPositiveButton(
          activity.getString(AppResources.string.button_install_update),
          DialogClickHandler(activity, value, 1),
        ).setNegativeButton(
          activity.getString(AppResources.string.button_dont_update),
          DialogClickListener(activity, 0),
        ).show()
      }
    }
  }
}
