/*
 * Maps a send result onto the rate button and what happens next. Status ordinal 0 hides the
 * button, 1 handles success, and 2 shows the error; any other ordinal throws
 * NoWhenBranchMatchedException.
 */
package app.ui.order_rate

import android.view.View
import androidx.navigation.fragment.findNavController
import app.flow.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.OrderRateResult
import com.quarovex.data.valueobject.Parameter
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.order_rate.OrderRateFragment
import app.errors.showErrorDialog

/** Reacts to the rate-stub send result for the order-rate screen. */
class RateResultLambda(val callback: OrderRateFragment) {

    operator fun invoke(resource: Resource<*>) {
        val orderRateFragment = this.callback
        val rateBinding = orderRateFragment.binding.rate
        val statusOrdinal = resource.status.ordinal
        if (statusOrdinal == 0) {
            // INVISIBLE, not GONE, keeps the button's space so the layout does not shift.
            rateBinding.setVisibility(View.INVISIBLE)
            return
        }
        if (statusOrdinal == 1) {
            rateBinding.setVisibility(View.VISIBLE)
            val alertMsg = (resource.data as OrderRateResult?)?.alertMsg
            // A missing or empty alert message closes the screen at once by popping the back
            // stack.
            if (alertMsg == null || alertMsg.length <= 0) {
                orderRateFragment.findNavController().popBackStack()
                return
            } else if (orderRateFragment.binding.ratingBar.count == 5) {
                val navController = orderRateFragment.findNavController()
                val shareText = (orderRateFragment.viewModel.shareStockText.value as Parameter?)?.value ?: "pharmacy.example"
                navController.navigate(ActionToShareApp(alertMsg, shareText))
                return
            } else {
                // Other ratings show a thanks dialog. Its dismiss listener pops the back stack, so
                // closing the dialog by the button or by cancelling leaves the screen either way.
                val materialAlertDialogBuilder = MaterialAlertDialogBuilder(orderRateFragment.requireContext(), R.style.ThemeOverlay_Megapteka_AlertDialog).setTitle(R.string.label_thanks_for_feedback)
                val orderRateResult = resource.data as OrderRateResult?
                materialAlertDialogBuilder.setMessage(orderRateResult?.alertMsg ?: "").setPositiveButton(R.string.button_close, DialogClickListener(18)).setOnDismissListener { orderRateFragment.findNavController().popBackStack() }.create().show()
                return
            }
        } else if (statusOrdinal != 2) {
            throw NoWhenBranchMatchedException()
        }
        // Only ordinal 2 reaches this point. The button is shown again, and a dialog appears only
        // when an error object is present.
        rateBinding.setVisibility(View.VISIBLE)
        val error = resource.error
        if (error != null) {
            error.showErrorDialog(orderRateFragment.requireContext())
        }
    }
}
