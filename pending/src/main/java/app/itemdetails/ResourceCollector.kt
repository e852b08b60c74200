/*
 * Passes every item resource, whatever its state or payload type, straight to the fragment's
 * handler.
 */
package app.itemdetails

import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class ResourceCollector(private val fragment: ItemDetailsFragment) {
    suspend fun collect(item: Resource<*>) {
        fragment.handleItemResource(item)
    }
}
