package app.flow

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment
import kotlinx.coroutines.flow.FlowCollector

class ResourceAlertCollector(private val fragment: ItemsFavsFragment) : FlowCollector<Resource<Unit>> {
    override suspend fun emit(value: Resource<Unit>) {
        val message = value.message
        // Any message is shown as a dialog, on success or failure alike.
        if (message != null) {
            MaterialAlertDialogBuilder(fragment.requireContext(), R.style.ThemeOverlay_Megapteka_AlertDialog)
                .setTitle(message.title)
                .setMessage(message.spannedText)
                .setPositiveButton(R.string.button_ok, DialogClickListener(0))
                .show()
        }
        // Only success refreshes the favourites list; a failure keeps the current list.
        if (value.isSuccess) {
            fragment.favsAdapter.refresh()
        }
    }
}
