/*
 * Opens the city list screen through the activity's city picker launcher when the manual choice
 * button is clicked, so the result comes back to that launcher's callback.
 */
package app.citylocation

import android.content.Intent
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity
import com.quarovex.saas.ma.ui.city_guess.LocationCityActivity

class CityChooseClickLambda(private val activity: LocationCityActivity) :
    suspend (Unit) -> Unit {
    override suspend fun invoke(v: Unit) {
        activity.cityPickerLauncher.launch(
            Intent(
                activity,
                CityChooseActivity::class.java
            ).putExtra("extra_source", "Кнопка «Выбрать вручную» на экране «Автоматический выбор города»")
        )
    }
}
