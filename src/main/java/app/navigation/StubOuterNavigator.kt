package app.navigation

import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.navigation.BottomNavDestination as StubDestination

/**
 * Uses the same "outer" name as BottomNavNavigator but ignores every navigate and pop. A graph
 * with outer destinations can then inflate without a bottom nav.
 */
@Navigator.Name("outer")
class StubOuterNavigator : Navigator<StubDestination>() {
    override fun createDestination(): StubDestination =
        StubDestination(this)

    override fun navigate(
        destination: StubDestination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ): NavDestination? {
        return null
    }

    override fun popBackStack(): Boolean = false
}
