package app.ui.order_rate

import android.view.View
import com.quarovex.saas.ma.ui.order_rate.OrderRateFragment

/** Passes null to the view model's selection. */
class ResetRatingLambda(val callback: OrderRateFragment) {
    operator fun invoke(view: View) {
        // Null clears the selection, so its observers must accept null.
        callback.viewModel.mutableSelection.value = null
    }
}
