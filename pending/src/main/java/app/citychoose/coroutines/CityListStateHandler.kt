package app.citychoose.coroutines

import app.errors.toErrorContent
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity

internal suspend fun CityChooseActivity.CityListStateHandler(resource: Resource<List<City>>, activity: CityChooseActivity) {
    when (resource.status) {
        Resource.Status.LOADING -> activity.footerHolder.value.showLoading()
        Resource.Status.SUCCESS -> {
            // Null or empty data shows the empty state; any data hides the footer.
            if (resource.data.isNullOrEmpty()) activity.footerHolder.value.showEmptyState() else activity.footerHolder.value.hide()
            (activity.searchHolder.value as RegionsCitiesSection).setItems(resource.data, null)
        }
        // An error status with no error object leaves the footer unchanged.
        Resource.Status.ERROR -> resource.error?.let { activity.footerHolder.value.showError(it.toErrorContent(activity)) }
    }
}
