/*
 * On success, submits the loaded data to the fragment's news adapter as diff items; every other
 * state leaves it unchanged.
 */
package app.home

import app.items.DiffItem
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.home.HomeFragment

class AdvicesResourceHandler(private val resource: Resource<*>,
                             private val fragment: HomeFragment) {

    fun handle() {
        if (resource.isSuccess) {
            fragment.newsAdapter.submitItems(resource.data as List<DiffItem>?, null)
        }
    }
}
