/*
 * A navigator for outer destinations. It selects the destination's bottom-nav tab and, when an
 * inner destination is set, navigates the primary fragment's own controller there after 100 ms. It
 * adds nothing to the outer back stack: navigate returns null and popBackStack returns false.
 */
package app.navigation

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView

@Navigator.Name("outer")
class BottomNavNavigator(val activity: Activity, val containerId: Int,
    val fragmentManager: FragmentManager
): Navigator<BottomNavDestination>() {

    fun getBottomNav(): BottomNavigationView = bottomNav.value

    @JvmField
    val bottomNav: Lazy<BottomNavigationView> = lazy {
        activity.findViewById(containerId)
    }

    override fun createDestination(): BottomNavDestination =
        BottomNavDestination(this)

    override fun navigate(
        destination: BottomNavDestination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ): NavDestination? {
        // While the fragment manager's state is saved, the request is dropped without any tab
        // change.
        if (fragmentManager.isStateSaved) return null

        if (getBottomNav().selectedItemId != destination.tabId)
            getBottomNav().selectedItemId = destination.tabId

        if (destination.destinationId != 0) {
            // Any fragment transaction started by the tab selection is finished first, so the
            // primary navigation fragment read next belongs to the current tab.
            fragmentManager.executePendingTransactions()

            val controller = (fragmentManager.primaryNavigationFragment?.findNavController())
            // Throws when the destination is not on the tab's back stack yet
            val entry = try {
            controller?.getBackStackEntry(destination.destinationId)
            } catch (e: IllegalArgumentException) {
                null
            }

            // An entry already on the back stack is navigated to by id with args only, so
            // navOptions and extras apply only when no entry exists.
            if (entry != null) {
                // The controller is captured now, so the delayed call targets the fragment that
                // was primary at this moment.
                getBottomNav().postDelayed({
                    controller?.navigate(entry.destination.id, args)
                }, 100)
            }
            else {
                getBottomNav().postDelayed({
                        controller?.navigate(
                            destination.destinationId,
                            args,
                            navOptions,
                            navigatorExtras
                        )
                    }, 100)

            }
        }

        return null
    }

    override fun popBackStack(): Boolean = false
}
