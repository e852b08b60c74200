/*
 * Maps the region list resource onto the footer and the search adapter: a loading indicator, then
 * either an empty state or a hidden footer on success, or an error footer on failure.
 */
package app.citychoose.coroutines

import app.errors.toErrorContent
import com.quarovex.data.valueobject.Region
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity

internal suspend fun CityChooseActivity.CityListStateHandler(resource: Resource<List<Region>>, activity: CityChooseActivity) {
    when (resource.status) {
        Resource.Status.LOADING -> activity.footerAdapter.showLoading()
        Resource.Status.SUCCESS -> {
            // A null or empty list shows the empty state but is still passed to submitItems below.
            if (resource.data.isNullOrEmpty()) activity.footerAdapter.showEmptyState() else activity.footerAdapter.hide()
            activity.searchAdapter.submitItems(resource.data, null)
        }
        // An ERROR with no attached error leaves the footer as it was.
        Resource.Status.ERROR -> resource.error?.let { activity.footerAdapter.showError(it.toErrorContent(activity)) }
    }
}
