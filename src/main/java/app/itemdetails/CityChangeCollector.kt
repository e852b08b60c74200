/*
 * Shows a yes/no dialog asking to change to the city carried by a resource, with the city name in
 * the message. The yes button is handled by DialogClickHandler, given the fragment, the city and
 * 3, and the no button by DialogClickListener with 23.
 */
package app.itemdetails

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import app.checkout.ui.DialogClickHandler
import app.flow.DialogClickListener

class CityChangeCollector(private val fragment: ItemDetailsFragment) {
    /**
     * Null data shows no dialog, while data of a type other than City throws ClassCastException at
     * the cast.
     */
    suspend operator fun invoke(resource: Resource<*>) {
        (resource.data as City?)?.let { city ->
            MaterialAlertDialogBuilder(
                fragment.requireContext(),
                R.style.ThemeOverlay_Megapteka_AlertDialog
            )
                .setMessage(fragment.getString(R.string.label_change_city_on, city.name))
                .setPositiveButton(
                    R.string.button_yes,
                    DialogClickHandler(fragment, city, 3)
                )
                .setNegativeButton(
                    R.string.button_no,
                    DialogClickListener(23)
                )
                .create()
                .show()

        }

    }
}
