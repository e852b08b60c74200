package app.navigation

import android.content.DialogInterface
import android.content.Intent
import com.quarovex.data.valueobject.City
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity
import com.quarovex.saas.ma.ui.navigation.NavigationActivity

/**
 * The "No" answer to the guessed-city dialog. Mode 0: a current city is kept. Mode 1: there is no
 * current city, so the city list opens for the user to choose one.
 */
class CityChangeDialogListener(val activity: NavigationActivity, val guessedCity: City?, val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.onCityChoice(mode == 0, guessedCity, false)
        if (mode != 0) {
            activity.startActivityLauncher.launch(Intent(activity, CityChooseActivity::class.java))
        }
        dialog.dismiss()
    }
}
