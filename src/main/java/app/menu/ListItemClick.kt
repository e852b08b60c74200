/*
 * Menu list-item action that navigates straight to the cities destination with a fixed source
 * label; unlike the tab loaders, it reports no analytics event.
 */
package app.menu

import android.view.View
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.ActionToCities
import com.quarovex.saas.ma.ui.menu.MenuFragment

class ListItemClick(private val menuFragment: MenuFragment) : suspend (Unit) -> Unit {

    override suspend fun invoke(view: Unit) {
        menuFragment.findNavController().navigate(
            ActionToCities("Пункт из списка на экране «Меню»")
        )
    }
}
