/*
 * A navigation destination that reads two resource ids from its graph attributes: the bottom-nav
 * tab to select and an optional destination to open inside that tab.
 */
package app.navigation

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import com.quarovex.saas.directions.R

class BottomNavDestination(navigator: Navigator<out NavDestination>) : NavDestination(navigator) {
    var tabId: Int = 0
    var destinationId: Int = 0

    override fun onInflate(context: Context, attrs: AttributeSet) {
        super.onInflate(context, attrs)

        context.obtainStyledAttributes(
            attrs,
            R.styleable.OuterNavigator, 0, 0
        ).apply {
            // Both ids default to 0 when the attribute is missing. A destinationId of 0 makes
            // BottomNavNavigator only switch tabs.
            tabId = getResourceId(R.styleable.OuterNavigator_tabId, 0)
            destinationId = getResourceId(R.styleable.OuterNavigator_destinationId, 0)
            // Recycling happens after both reads, because the TypedArray must not be used once it
            // is recycled.
            recycle()
        }
    }
}
