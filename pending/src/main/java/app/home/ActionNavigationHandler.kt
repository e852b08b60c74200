/*
 * Sends the home fragment's nav controller to HomeNavDirections on each call; the Unit argument
 * carries no data.
 */
package app.home

import androidx.navigation.fragment.findNavController
import com.quarovex.saas.ma.ui.home.HomeFragment

class ActionNavigationHandler(private val fragment: HomeFragment) {

    suspend operator fun invoke(action: Unit) {
        fragment.findNavController().navigate(HomeNavDirections())
    }
}
