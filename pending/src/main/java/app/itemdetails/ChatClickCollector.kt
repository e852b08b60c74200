/*
 * Forwards each received Unit to the fragment view model's chatClicks flow through the
 * non-suspending tryEmit.
 */
package app.itemdetails

import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class ChatClickCollector(private val fragment: ItemDetailsFragment) {
    suspend operator fun invoke(unit: Unit) {
        fragment.viewModel().chatClicks.tryEmit(Unit)
    }
}
