/*
 * Loads the stores available for checking in one city, then sorts them. The city is cityId if
 * given, otherwise the stored current city. The location is optional, and any failure to get it is
 * swallowed. When a location is known, each store's distance is updated before sorting. The sort
 * uses a chained comparator built from SortComparator(4) and 7.
 */
package app.checkout

import app.checkout.ui.ChainedComparator
import app.checkout.ui.SortComparator
import app.common.toGeoPoint
import app.nav.CommonUtils
import app.action.SuspendAction
import com.quarovex.data.valueobject.StoreForControl

class NearbyStoresFetcher(private val cityId: Long?, private val context: LocalStoreRepository) : SuspendAction<Any?>() {

    override suspend fun execute(): List<StoreForControl> {
        val map = CommonUtils.newLinkedHashMap(null)
        // An explicit cityId takes precedence. If neither it nor a stored current city exists, the
        // call fails before any request is sent.
        val id = cityId ?: context.citiesDao.getCurrentCityId() ?: throw IllegalStateException("No current city")
        CommonUtils.putLong(id, map, "city_id")
        // Stores are still loaded when the location cannot be determined
        val location = try {
            context.locationProvider.checkLocation(false)
        } catch (e: Exception) {
            null
        }
        val shopList = context.apiService.fetchControlStores(map).data

        // Without a location, the stores are sorted with their distances left unchanged.
        if (location != null) {
            val it = shopList.iterator()
            while (it.hasNext()) {
                val shopController = it.next()
                StoreForControl.updateDistance(shopController, location.toGeoPoint())
            }
        }

        // sortedWith returns a new list and leaves shopList in its fetched order.
        return shopList.sortedWith(ChainedComparator<StoreForControl>(SortComparator<StoreForControl>(4), 7))
    }
}
