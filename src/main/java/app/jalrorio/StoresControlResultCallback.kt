/*
 * Handles activity results for the stores-control screen, and `type` chooses how the value is
 * read. Type 0 expects an `ActivityResult` from the city chooser. Any other type expects a
 * `Boolean` permission result.
 */
package app.jalrorio

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.StoreForControlFilterable
import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment

internal class StoresControlResultCallback(
    private val fragment: StoresControlFragment,
    private val type: Int
) : ActivityResultCallback<Any> {

    override fun onActivityResult(value: Any) {
        when(type) {
            0 -> {
                val result = value as ActivityResult
                // Cancelled results are ignored, so the filters keep their current city.
                if (result.resultCode == Activity.RESULT_OK) {
                    val viewModel = fragment.viewModel
                    // A successful result without `extra_chosen_city` throws instead of clearing
                    // the city.
                    val city = result.data?.getParcelableExtra<City>("extra_chosen_city")
                        ?: throw IllegalArgumentException()
                    // Replace the city filter with the chosen city, keep the other filters
                    val filters = viewModel.filters.value.map { existingFilter ->
                        if (existingFilter is StoreForControlFilterable.CityFilterable) {
                            StoreForControlFilterable.CityFilterable(city)
                        } else {
                            existingFilter
                        }
                    }
                    viewModel.filters.value = filters
                }
            }
            else -> {
                // A value that is not a `Boolean` throws `ClassCastException`.
                val granted = value as Boolean
                val viewModel = fragment.viewModel

                viewModel.permissionGranted.value = granted
            }
        }

    }
}
