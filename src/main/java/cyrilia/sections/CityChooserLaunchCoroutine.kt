/*
 * Opens the city picker from the fragment's host activity and passes a fixed source label under
 * "extra_source".
 */
package cyrilia.sections

import androidx.core.os.bundleOf
import app.common.startActivity
import com.quarovex.data.valueobject.City
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity
import com.quarovex.saas.ma.ui.how_to_order.CyriLiaFragment

class CityChooserLaunchCoroutine(private val fragment: CyriLiaFragment) : suspend (City) -> Unit {
    override suspend fun invoke(city: City) {
        // Nothing starts when the fragment has no activity, and the city argument is never used.
        fragment.activity?.startActivity(CityChooseActivity::class, bundleOf("extra_source" to "Кнопка «Текущий город» на экране «Как заказать»"))
    }
}
