/*
 * Opens the catalog screen through a deep link into the catalog graph, launched in
 * NavigationActivity as a new task stack built from that graph; the Unit argument is ignored.
 */
package app.profile

import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import com.quarovex.saas.ma.ui.profile_remove.ProfileRemoveSuccessFragment

class NavigateToCatalogAction(
    private val fragment: ProfileRemoveSuccessFragment
) : suspend (Unit) -> Unit {
    override suspend fun invoke(value: Unit) {
        fragment.findNavController().createDeepLink()
            .setGraph(R.navigation.catalog_nav_graph)
            .setDestination(R.id.catalogFragment)
            .setComponentName(NavigationActivity::class.java)
            .createTaskStackBuilder()
            .startActivities()
    }
}
