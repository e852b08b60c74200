/*
 * Closes the screen based on a resource status: success sets RESULT_OK with no data and finishes,
 * an error shows a dialog, and loading does nothing.
 */
package app.citychoose.coroutines

import app.errors.showErrorDialog
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity

internal suspend fun CityChooseActivity.ResultStatusHandler(resource: Resource<*>, activity: CityChooseActivity) {
    when (resource.status) {
        Resource.Status.LOADING -> Unit
        Resource.Status.SUCCESS -> {
            activity.setResult(android.app.Activity.RESULT_OK)
            activity.finish()
        }
        // An ERROR with no attached error shows no dialog and keeps the screen open.
        Resource.Status.ERROR -> resource.error?.showErrorDialog(activity)
    }
}
