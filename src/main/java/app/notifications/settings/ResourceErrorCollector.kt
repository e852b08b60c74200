/*
 * Shows an alert dialog with a title, spanned message and OK button for a Resource whose data is a
 * TitleText.
 */
package app.notifications.settings

import app.flow.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.TitleText
import com.quarovex.saas.directions.R as AppResources
import com.quarovex.saas.ma.ui.notifications_settings.NotificationsSettingsFragment

class ResourceErrorCollector(
    private val fragment: NotificationsSettingsFragment
) {
    suspend fun emit(value: Resource<*>) {
        // When data is null, no dialog is shown; data of any other type throws ClassCastException.
        // requireContext throws if the fragment is detached.
        val titleText = value.data as TitleText?
        if (titleText != null) {
            MaterialAlertDialogBuilder(fragment.requireContext(), AppResources.style.ThemeOverlay_Megapteka_AlertDialog)
                .setTitle(titleText.title)
                .setMessage(titleText.spannedText)
                .setPositiveButton(AppResources.string.button_ok, DialogClickListener(7))
                .show()

        }
    }
}
