/*
 * Handles item selection on a navigation bar. Mode 0 builds its own NavOptions, and any other mode
 * defers to NavigationUI.onNavDestinationSelected. In mode 0 the options keep single-top launching
 * and restore saved state. They also pick animations by destination type and, for primary items,
 * pop back to the graph's start destination while saving its state.
 */
package app.navigation

import android.view.Menu
import android.view.MenuItem
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationBarView
import com.quarovex.saas.directions.R

/** Provides on item selected logic to NavController. */
class NavItemListener(val navController: NavController, val mode: Int) :
    NavigationBarView.OnItemSelectedListener {


    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (mode) {
            0 -> {
                val builder =
                    NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)

                // Throws NullPointerException when there is no current destination or it has no
                // parent graph. Only activity destinations use anim resources; all others use
                // animator resources.
                if (navController.currentDestination!!.parent!!.findNode(item.itemId) is ActivityNavigator.Destination) {
                    builder.setEnterAnim(R.anim.nav_default_enter_anim)
                        .setExitAnim(R.anim.nav_default_exit_anim)
                        .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                        .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                } else {
                    builder.setEnterAnim(R.animator.nav_default_enter_anim)
                        .setExitAnim(R.animator.nav_default_exit_anim)
                        .setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
                        .setPopExitAnim(R.animator.nav_default_pop_exit_anim)
                }

                // An item whose order lacks the CATEGORY_SECONDARY bit, such as order 0, clears
                // the stack above the start destination and saves that stack so restoreState can
                // bring it back.
                if (item.order and Menu.CATEGORY_SECONDARY == 0) {
                    builder.setPopUpTo(
                        navController.graph.findStartDestination().id,
                        false,
                        true
                    )
                }
                val options = builder.build()

                // An unknown item id makes navigate throw IllegalArgumentException, and returning
                // false leaves the item unselected.
                return try {
                    navController.navigate(item.itemId, null, options)
                    true
                } catch (e: IllegalArgumentException) {
                    false
                }
            }
            else -> return NavigationUI.onNavDestinationSelected(item, navController)
        }
    }
}
