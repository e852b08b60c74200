/*
 * Hands loaded acquaintances to the fragment's category adapter, but only while at least one of
 * them is not completed.
 */
package app.home

import com.quarovex.data.valueobject.Acquaintance
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.home.HomeFragment

class AcquaintancesResourceHandler(private val resource: Resource<List<Acquaintance>>,
                                   private val fragment: HomeFragment) {

    fun handle() {
        if (resource.isSuccess || resource.data != null) {
            // An empty or all-completed list becomes null, so the adapter gets nothing to show.
            val items = resource.data?.takeIf { list ->
                list.any { item ->
                    !item.isCompleted
                }
            }

            with(fragment.categoryAdapter) {
                setItem(items)
            }
        }
    }
}
