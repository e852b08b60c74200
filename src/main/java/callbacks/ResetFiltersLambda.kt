/*
 * Acts on a tapped button's link. The exact reset-filters link resets the pin filters.
 */
package callbacks

import androidx.navigation.fragment.findNavController
import app.errors.navigateWithDefaultSource
import com.quarovex.data.valueobject.Button
import com.quarovex.saas.directions.R

class ResetFiltersLambda(private val viewRef: StockStoresForOrderMapFragment
) : suspend (Button) -> Unit {
  override suspend fun invoke(button: Button) {
    val deeplink = button.link
    if (deeplink == "ma://resetfilters") {
      val pinsProvider = viewRef.pinsProvider
      pinsProvider.resetFilters()
    } else if (deeplink != null) {
      deeplink.navigateWithDefaultSource(viewRef.findNavController(), R.id.checkout)
    }
  }
}
