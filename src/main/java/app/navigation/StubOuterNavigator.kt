/*
 * A navigator under the same outer name that creates BottomNavDestination objects but ignores
 * every navigation. navigate returns null and popBackStack returns false, so neither the tabs nor
 * any back stack change.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

@Navigator.Name("outer")
class StubOuterNavigator : Navigator<BottomNavDestination>() {
    override fun createDestination(): BottomNavDestination =
        BottomNavDestination(this)

    override fun navigate(
        destination: BottomNavDestination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ): NavDestination? {
        return null
    }

    override fun popBackStack(): Boolean = false
}
