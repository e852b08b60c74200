/*
 * Stores a received position into the view model's events flow holder through its set call.
 */
package app.itemssearch

import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment

internal class PositionHandler(
    private val fragment: ItemsSearchFragment
) {
    suspend operator fun invoke(position: Int) {
        fragment.viewModel.eventsFlow.set(position)
    }
}
