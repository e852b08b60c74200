package com.quarovex.saas.ma.ui.navigation

import android.content.Intent
import com.quarovex.saas.directions.AppRunner
import com.quarovex.saas.directions.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The navigation host as the app starts it (held back with the host): it opens on home, and each
 * bottom tab opens its screen's graph at that graph's first screen.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationActivityTest {

    @Test
    fun eachBottomTabOpensItsGraph() = AppRunner().use { run ->
        run.start(Intent(run.app, NavigationActivity::class.java))
            .runUntil("the host") { current is NavigationActivity }
        val host = run.current as NavigationActivity
        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
        for ((tab, first) in listOf(
            R.id.catalog_nav_graph to R.id.catalogFragment,
            R.id.cart_nav_graph to R.id.cartFragment,
            R.id.menu_nav_graph to R.id.menuFragment,
            R.id.homeFragment to R.id.homeFragment,
        )) {
            host.viewBinding.bottomNav.selectedItemId = tab
            run.runUntil("tab ${host.resources.getResourceEntryName(tab)}") {
                host.navController.currentDestination?.id == first
            }
            assertEquals(tab, host.viewBinding.bottomNav.selectedItemId)
        }
    }
}
