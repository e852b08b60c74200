/*
 * On each destination change, marks every toolbar child as important for accessibility. It then
 * sets the toolbar and bottom nav visibility from the destination's declared arguments and the
 * passed values.
 */
package app.navigation

import android.os.Bundle
import android.view.View.IMPORTANT_FOR_ACCESSIBILITY_YES
import androidx.core.view.isVisible
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.quarovex.saas.ma.ui.navigation.NavigationActivity

class ToolbarVisibilityListener(val activity: NavigationActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // Floating windows such as dialogs leave the chrome under them unchanged.
        if (destination is FloatingWindow) return

        (0 until activity.appBarViewBinding.toolbar.childCount).forEach { i ->
            activity.appBarViewBinding.toolbar.getChildAt(i)
                .importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }

            // The toolbar is hidden only when the destination declares no_toolbar and the passed
            // arguments set it true. For example, if no_toolbar is declared but arguments is null,
            // the toolbar stays visible.
            activity.appBarViewBinding.toolbar.isVisible = destination.arguments.containsKey("no_toolbar").not() || arguments?.getBoolean("no_toolbar") != true

            // The bottom nav follows the same rule, using no_bottom_nav.
            activity.viewBinding.bottomNav.isVisible = destination.arguments.containsKey("no_bottom_nav").not() || arguments?.getBoolean("no_bottom_nav") != true
    }
}
