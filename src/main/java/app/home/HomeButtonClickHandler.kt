/*
 * Unpacks the HomeButton and its Int from the pair and forwards both, in that order, to
 * onHomeButtonClick.
 */
package app.home

import com.quarovex.data.valueobject.HomeButton
import com.quarovex.saas.ma.ui.home.HomeFragment

class HomeButtonClickHandler(private val fragment: HomeFragment) {

    suspend operator fun invoke(keyValuePair: Pair<HomeButton, Int>) {
        val homeButton = keyValuePair.first
        this.fragment.onHomeButtonClick(homeButton, keyValuePair.second)
    }
}
