/*
 * Asks the fragment to save its route; RouteFlowCollector calls it on each buildRoute click.
 */
package app.address

import android.view.View
import com.quarovex.saas.ma.ui.route.RouteFragment

class RouteRefreshCollector(private val fragment: RouteFragment) {

    suspend fun collect(view: View) {
        with(fragment) {
            saveRoute()
        }
    }

}
