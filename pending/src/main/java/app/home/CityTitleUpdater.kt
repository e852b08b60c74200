/*
 * Shows the emitted city's name as the city title; a null city clears the text.
 */
package app.home

import com.quarovex.data.valueobject.City
import com.quarovex.saas.ma.ui.home.HomeFragment

class CityTitleUpdater(val fragment: HomeFragment) :
  suspend (City?) -> Unit {
  override suspend fun invoke(city: City?) {
    fragment.binding.cityName.text = city?.name
  }
}
