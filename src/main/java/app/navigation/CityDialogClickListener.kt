/*
 * Handles a click in the city dialog. With a city, it reports the choice and publishes the city to
 * the view model's city stream. Without one, it reports no choice and launches the city chooser
 * screen. The dialog is dismissed in both cases.
 */
package app.navigation

import android.content.DialogInterface
import android.content.Intent
import com.quarovex.data.valueobject.City
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity
import com.quarovex.saas.ma.ui.navigation.NavigationActivity

class CityDialogClickListener(val city: City?, val activity: NavigationActivity, val currentCity: City?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (city != null) {
            // The first argument is true when a city was already set before this dialog.
            activity.onCityChoice(currentCity != null, city, true)
            // The tryEmit result is ignored. With no collector, the city is dropped.
            activity.viewModel.citySelections.tryEmit(city)
        }
        else {
            activity.onCityChoice(currentCity != null, null, false)
            activity.startActivityLauncher.launch(
                Intent(
                    activity, CityChooseActivity::class.java
                )
            )
        }
        dialog.dismiss()
    }
}
