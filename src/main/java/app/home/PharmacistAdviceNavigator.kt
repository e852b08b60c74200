/*
 * Navigates from the home fragment to ActionToGarviFen, passing along the id it is invoked with.
 */
package app.home

import androidx.navigation.fragment.findNavController
import com.quarovex.saas.ma.ui.home.HomeFragment

class PharmacistAdviceNavigator(private val fragment: HomeFragment) {

    suspend operator fun invoke(id: Long) {
        fragment.findNavController().navigate(ActionToGarviFen(id))
    }
}
