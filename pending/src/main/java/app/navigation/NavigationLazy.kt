/*
 * Produces a result chosen by kind. For 0, it lets the last child fragment of the primary
 * navigation fragment handle back. For 1, it returns the activity's view model factory. For any
 * other value, it registers the bottom-nav navigator on the nav host's controller and sets its
 * graph.
 */
package app.navigation

import androidx.navigation.fragment.NavHostFragment
import app.ui.base.BackPressHandler
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.navigation.NavigationActivity

class NavigationLazy(val activity: NavigationActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Case 0 yields false when there is no primary fragment, no child fragment, or the last
        // child is not a BackPressHandler.
        return when (kind) {
            // Lets the top child fragment of the current tab handle back first
            0 -> (activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull() as? BackPressHandler)?.handleBackPressed() ?: false
            1 -> activity.viewModelFactory
            else -> {
                (activity.supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment).navController.apply {
                    navigatorProvider.addNavigator(
                        BottomNavNavigator(
                            activity,
                            R.id.bottomNav,
                            activity.supportFragmentManager
                        )
                    )
                    // The navigator is added before setGraph so that graph elements named outer
                    // have a navigator when the graph is inflated.
                    setGraph(R.navigation.bottom_nav_graph)
                }
            }
        }
    }
}
