/*
 * While dialog's view lifecycle is at least minState, this collects clicks on filterDialog's reset
 * and apply buttons. Each click posts a result under request_key_prices and then pops the back
 * stack. Reset sends null; apply sends a Prices built from the navigation argument's limits and
 * the slider's two thumbs.
 */
package app.binding

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.common.clicks
import com.quarovex.data.valueobject.Prices
import com.quarovex.saas.ma.ui.price_filter.PriceFilterDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun repeatOnLifecycleLambda(
    dialog: PriceFilterDialog,
    minState: Lifecycle.State,
    filterDialog: PriceFilterDialog
) {
    // The collectors launched in this block are cancelled when the lifecycle falls below minState
    // and launched again when it returns.
    dialog.viewLifecycleOwner.repeatOnLifecycle(minState) {
        filterDialog.viewBinding.reset.clicks()
            .onEach {
                filterDialog.setFragmentResult(
                    "request_key_prices",
                    bundleOf("result_key_prices" to null)
                )
                filterDialog.findNavController().popBackStack()
            }
            .launchIn(this)
        filterDialog.viewBinding.apply.clicks()
            .onEach {
                // A bound equal to its limit is reported as unset.
                val result = Prices(
                    filterDialog.navArgs.prices.minPriceLimit,
                    if (filterDialog.navArgs.prices.minPriceLimit.toFloat() == filterDialog.viewBinding.slider.values[0]) {
                        null
                    } else {
                        filterDialog.viewBinding.slider.values[0].toDouble()
                    },
                    filterDialog.navArgs.prices.maxPriceLimit,
                    if (filterDialog.navArgs.prices.maxPriceLimit.toFloat() == filterDialog.viewBinding.slider.values[1]) {
                        null
                    } else {
                        filterDialog.viewBinding.slider.values[1].toDouble()
                    }
                )
                filterDialog.setFragmentResult(
                    "request_key_prices",
                    bundleOf("result_key_prices" to result)
                )
                filterDialog.findNavController().popBackStack()
            }
            .launchIn(this)
    }
}
