/*
 * Runs the item details collectors each time the view lifecycle reaches minState and cancels them
 * when it drops below. A fresh scope is created for each pass.
 */
package app.itemdetails

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class LifecycleCollector(private val label: ItemDetailsFragment, private val minState: Lifecycle.State, private val resumeFragment: ItemDetailsFragment, private val savedState: Bundle?) {

    suspend fun collect() {
        // repeatOnLifecycle suspends until the view lifecycle is destroyed, so collect does not
        // return while the view exists.
        label.viewLifecycleOwner.repeatOnLifecycle(minState) {
            ItemDetailsCollector(this, resumeFragment, savedState).collect()
        }
    }
}
