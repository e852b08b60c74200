/*
 * Keeps the cart entry of the bottom navigation showing a badge with the count the caller passes
 * in.
 */
package app.navigation

import androidx.core.content.ContextCompat
import app.common.DimensionUtils
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.navigation.NavigationActivity

suspend fun CartBadgeUpdater(
    count: Int,
    activity: NavigationActivity
) {
    // A positive count reuses or creates the badge, so a count of 3 shows 3; zero or less removes
    // the badge instead.
    if (count > 0) {
        activity.viewBinding.bottomNav.getOrCreateBadge(R.id.cart_nav_graph).apply {
            badgeTextColor = ContextCompat.getColor(activity, R.color.white)
            backgroundColor = ContextCompat.getColor(activity, R.color.light_red)
            setTextAppearance(R.style.TextAppearance_Header_6)
            number = count
            verticalOffset = DimensionUtils.dpToPx(4)
        }
    } else {
        activity.viewBinding.bottomNav.removeBadge(R.id.cart_nav_graph)
    }
}
