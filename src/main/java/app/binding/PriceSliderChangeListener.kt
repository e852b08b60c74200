/*
 * Rewrites both price fields from the slider, but only for user drags, so slider values set from
 * code do not overwrite the fields.
 */
package app.binding

import com.google.android.material.slider.RangeSlider
import com.quarovex.saas.ma.ui.price_filter.PriceFilterDialog

class PriceSliderChangeListener(private val dialog: PriceFilterDialog) : RangeSlider.OnChangeListener {

    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        if (fromUser) {
            dialog.updateMinPriceText()
            dialog.updateMaxPriceText()
        }
    }
}
