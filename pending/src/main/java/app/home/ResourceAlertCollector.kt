/*
 * Turns a Resource<TitleText> into UI effects: a resource carrying data shows an alert dialog with
 * its title and spanned text, and a successful one bumps the adapter's message flow. The two
 * checks are independent, so one resource can trigger both.
 */
package app.home

import app.flow.DialogClickListener
import app.nav.CommonUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.TitleText
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.home.HomeFragment

class ResourceAlertCollector(private val fragment: HomeFragment) {

    suspend operator fun invoke(alerts: Resource<TitleText>) {
        val titleText = alerts.data
        if (titleText != null) {
            MaterialAlertDialogBuilder(
                fragment.requireContext(),
                R.style.ThemeOverlay_Megapteka_AlertDialog
            ).setTitle(titleText.title)
                .setMessage(titleText.spannedText)
                .setPositiveButton(
                    R.string.button_ok,
                    DialogClickListener(22)
                )
                .show()
        }

        // show() does not block, so this increment runs right away, even while the dialog is open.
        if (alerts.isSuccess) {
            val adapter = fragment.createAdapter()
            val messageFlow = adapter.messageFlow
            // Adds 1 to the current value of the flow
            CommonUtils.addToFlow(messageFlow.value, 1, messageFlow)
        }

    }
}
