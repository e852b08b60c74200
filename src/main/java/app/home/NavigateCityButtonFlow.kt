/*
 * Navigates from the home fragment to the cities destination.
 */
package app.home

import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.ActionToCities
import com.quarovex.saas.ma.ui.home.HomeFragment

private suspend fun NavigateCityButtonFlow(
    fragment: HomeFragment,
) {
    val executionContext = fragment.findNavController()
    // The text argument names the home screen's current-city button as the place where this
    // navigation started.
    executionContext.navigate(
        ActionToCities(
            "Кнопка «Текущий город» на экране «Главный»"
        )
    )
}
