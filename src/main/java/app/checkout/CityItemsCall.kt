/*
 * Runs one of three API lookups for a city and item pair as a SuspendAction and returns the raw
 * result, casting source to the type that kind selects.
 */
package app.checkout

import app.action.SuspendAction
import app.nav.CommonUtils

// kind selects the source: 0 = CartSyncManager, 1 = OrderRepository, otherwise CityItemsSource
class CityItemsCall(
    private val kind: Int,
    private val cityId: Long,
    private val itemId: Long,
    private val source: Any,
) : SuspendAction<Any?>() {
    /**
     * If source is not the type that kind selects, the cast throws ClassCastException out of
     * execute.
     */
    override suspend fun execute(): Any = when (kind) {
        0 -> {
            val params = LinkedHashMap<String, Any>()
            CommonUtils.putLong(cityId, params, "city_id")
            CommonUtils.putLong(itemId, params, "item_id")
            (source as CartSyncManager).apiService.fetchConsumables(params).items
        }
        // Unlike branch 0, this branch and the else branch pass both ids directly and return the
        // whole response rather than its items.
        1 -> (source as OrderRepository).apiService.fetchOrdersWithItem(cityId, itemId)
        else -> (source as CityItemsSource).apiService.checkCompatibility(cityId, itemId)
    }
}
