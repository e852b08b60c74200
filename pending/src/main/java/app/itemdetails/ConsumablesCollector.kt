/*
 * On a successful resource, copies the image URLs of every item of every consumable into the
 * consumables section, refreshes it, then hands the same list to the consumables adapter.
 */
package app.itemdetails

import com.quarovex.data.valueobject.Consumable
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class ConsumablesCollector(private val fragment: ItemDetailsFragment) {
    suspend fun collect(consumables: Resource<List<Consumable>>) {
        // A resource that is not a success leaves both the section and the adapter untouched.
        if (consumables.isSuccess) {
            fragment.consumablesSection().run {
                this.consumables = consumables.data?.flatMap { consumable ->
                    consumable.items.map { it.imageUrl }
                }
                update(Unit)
            }
            fragment.consumablesAdapter().submitItems(consumables.data, null)
        }
    }
}
