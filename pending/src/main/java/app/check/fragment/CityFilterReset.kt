/*
 * On each city filter emission, drops the fragment's saved camera position and clears the cached
 * cluster bitmaps and cluster label views; the filter value itself is never read.
 */
package app.check.fragment

import com.quarovex.data.valueobject.CheckFilterable
import kotlinx.coroutines.flow.FlowCollector

class CityFilterReset(private val fragment: OrderStoresMapFragment) : FlowCollector<CheckFilterable.CityFilterable> {
    override suspend fun emit(value: CheckFilterable.CityFilterable) {
        fragment.cameraPosition = null
        fragment.clusterImageFactory.run {
            mapBitmapPool.clear()
            bitmapCache.evictAll()
        }
        // Reading value creates the lazy label view holder if it does not exist yet, so the clear
        // always runs.
        fragment.clusterIconFactory.clusterLabelViewLazy.value.clear()
    }
}
