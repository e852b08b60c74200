/*
 * Shows the count on the menu entry of the bottom navigation as a white-on-light-red badge lifted
 * by 4 dp.
 */
package app.navigation

import androidx.core.content.ContextCompat
import app.common.DimensionUtils
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.navigation.NavigationActivity

suspend fun MenuBadgeUpdater(
    count: Int,
    activity: NavigationActivity
) {
    // Only a positive count keeps a badge; 0, which ResourceIntMapper returns for missing data,
    // removes it.
    if (count > 0) {
        activity.viewBinding.bottomNav.getOrCreateBadge(R.id.menu_nav_graph).apply {
            badgeTextColor = ContextCompat.getColor(activity, R.color.white)
            backgroundColor = ContextCompat.getColor(activity, R.color.light_red)
            setTextAppearance(R.style.TextAppearance_Header_6)
            number = count
            verticalOffset = DimensionUtils.dpToPx(4)
        }
    } else {
        activity.viewBinding.bottomNav.removeBadge(R.id.menu_nav_graph)
    }
}
