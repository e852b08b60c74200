/*
 * Reacts to a Resource by showing an alert with its TitleText payload, if there is one, and by
 * refreshing favsAdapter on success.
 */
package app.flow

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.TitleText
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment
import kotlinx.coroutines.flow.FlowCollector

class ResourceAlertCollector(private val fragment: ItemsFavsFragment) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        // A non-null payload of another type throws ClassCastException here.
        val message = value.data as TitleText?
        if (message != null) {
            MaterialAlertDialogBuilder(fragment.requireContext(), R.style.ThemeOverlay_Megapteka_AlertDialog)
                .setTitle(message.title)
                .setMessage(message.spannedText)
                .setPositiveButton(R.string.button_ok, DialogClickListener(0))
                .show()
        }
        // This check is independent of the dialog, so a success carrying a message both alerts and
        // reloads.
        if (value.isSuccess) {
            fragment.favsAdapter.refresh()
        }
    }
}
