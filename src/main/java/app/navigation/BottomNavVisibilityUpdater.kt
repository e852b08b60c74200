package app.navigation

import android.view.View
import com.quarovex.saas.ma.ui.navigation.NavigationActivity

suspend fun BottomNavVisibilityUpdater(
    visible: Boolean,
    activity: NavigationActivity
) {
    // the bottom navigation is hidden while the flag is set
    activity.viewBinding.bottomNav.visibility =
        if (!visible) View.VISIBLE else View.GONE
}
