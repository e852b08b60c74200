/*
 * Shows exactly one of the rating card and the warning banner. True shows the card, false shows
 * the banner, and GONE makes the hidden view take no space.
 */
package app.ui.order_rate

import android.view.View
import com.quarovex.saas.ma.databinding.FragmentOrderRateBinding

/** Toggles between the rating card and the warning banner. */
class RateVisibilityLambda(val callback: FragmentOrderRateBinding) {

    operator fun invoke(visible: Boolean) {
        val binding = this.callback
        binding.rate.setVisibility(if (visible != false) View.VISIBLE else View.GONE)
        binding.warning.setVisibility(if (visible == false) View.VISIBLE else View.GONE)
    }
}
