/*
 * Handles a tap on a filter in the stores-control adapter. A city filter opens
 * `CityChooseActivity` through the fragment's `listLauncher`. A distance filter navigates to the
 * addresses screen with the filter's address.
 */
package app.jalrorio

import android.content.Intent
import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.StoreForControlFilterable
import com.quarovex.saas.directions.ActionToAddresses
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity
import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment

internal class FilterActionCollector(private val fragment: StoresControlFragment) : suspend (StoreForControlFilterable) -> Unit {

    override suspend fun invoke(filter: StoreForControlFilterable) {
        if (filter is StoreForControlFilterable.CityFilterable) {
            // The chosen city is expected back in `extra_chosen_city`, which is the extra
            // `StoresControlResultCallback` type 0 reads.
            fragment.listLauncher.launch(
                Intent(fragment.requireContext(), CityChooseActivity::class.java).apply {
                    // Sets the chooser flag so the activity opens in its chooser mode and returns
                    // a result.
                    putExtra("extra_chooser", true)
                    putExtra(
                        "extra_source",
                        "\u041a\u043d\u043e\u043f\u043a\u0430 \u00ab\u0422\u0435\u043a\u0443\u0449\u0438\u0439 \u0433\u043e\u0440\u043e\u0434\u00bb \u043d\u0430 \u044d\u043a\u0440\u0430\u043d\u0435 \u00ab\u0410\u043f\u0442\u0435\u0447\u043d\u044b\u0439 \u043a\u043e\u043d\u0442\u0440\u043e\u043b\u044c\u00bb"
                    )
                },
            )
        } else if (filter is StoreForControlFilterable.DistanceFilterable) {
            // `ActionToAddresses` is given the filter's address, a null second argument and
            // `true`.
            fragment.findNavController().navigate(ActionToAddresses(filter.address, null, true))
        } else {
            // Any other filter subtype throws. The exception escapes `onEach` and ends the
            // collection started in `StoresControlObserver`.
            throw IllegalArgumentException()
        }
    }
}
