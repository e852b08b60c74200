/*
 * Performs a dialog's positive action. Each kind casts the target to its own type, so a target
 * that does not match its kind throws ClassCastException. The kinds cover reloading, deleting the
 * edited address, opening app-details settings for another package, closing a chat screen,
 * selecting a dashboard tab and opening this app's settings.
 */
package app.navigation

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.errors.openAppSettings
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment
import com.quarovex.saas.ma.ui.chat.ChatActivity
import com.quarovex.saas.ma.ui.dashboard.DashboardActivity
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import com.sofit.onlinechatsdk.ChatView
import voicesearch.SpeechSearchFragment

// kind selects which dialog's positive action this listener performs on target
class DialogClickListener(val target: Any, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val target = target as NavigationActivity
                target.viewModel.reload()
                // cancel is used rather than dismiss, so any cancel listener on the dialog also
                // runs.
                dialog.cancel()
            }
            1 -> {
                val target = target as AddEditAddressFragment
                val viewModel = target.viewModel
                // The !! throws when the fragment's arguments carry no address.
                viewModel.deleteAddress(target.addressArgs.address!!)
            }
            2 -> {
                (target as Context).startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", "com.google.android.googlequicksearchbox", null)
                    )
                )
            }
            // The activity returned by ChatView.e is finished when present; otherwise ChatView.f
            // is called with the same value.
            3 -> {
                val target = target as com.sofit.onlinechatsdk.a
                val currentActivity = ChatView.e(target.b.n)
                when (currentActivity) {
                    null -> ChatView.f(target.b.n)
                    else -> currentActivity.finish()
                }
            }
            4 -> (target as ChatActivity).finish()
            5 -> {
                val target = target as DashboardActivity
                // Index 1 is the second tab. When fewer tabs exist, getTabAt returns null and
                // nothing is selected.
                target.viewBinding.tabLayout.getTabAt(1)?.select()
                dialog.dismiss()
            }
            else -> (target as SpeechSearchFragment).requireActivity().openAppSettings()
        }
    }
}
