/*
 * A suspend handler that receives a view-model hash paired with a Special and, once the fragment
 * is resumed, updates that special's favorite state in the fragment's specials section.
 */
package app.itemdetails

import androidx.lifecycle.lifecycleScope
import util.KeyValuePair
import com.quarovex.data.valueobject.Special
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

private class SpecialLaunchLambda constructor(fragment: ItemDetailsFragment) : suspend (KeyValuePair<Number, Special>) -> Unit {

    private val fragment = fragment

    override suspend fun invoke(p1: KeyValuePair<Number, Special>) {
        // The key is converted to Int so it can be compared with hashCode(), which returns an Int.
        val viewModelHash = p1.key.toInt()
        val special = p1.value
        fragment.lifecycleScope.launchWhenResumed {
            // The special is applied only when its hash differs from the current view model's
            if (viewModelHash != fragment.viewModel.hashCode()) {
                fragment.specialsSection.updateFavorite(special)
            }
        }
    }
}
