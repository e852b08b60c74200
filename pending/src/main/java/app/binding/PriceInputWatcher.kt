package app.binding

import android.text.Editable
import android.text.TextWatcher
import com.quarovex.saas.ma.ui.price_filter.PriceFilterDialog

/**
 * Applies a typed price to one thumb of the two-value price slider; mode picks which input and
 * thumb.
 */
class PriceInputWatcher(
    private val dialog: PriceFilterDialog,
    private val mode: Int
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // Mode 0 moves the slider's upper value, any other mode its lower value.
    override fun afterTextChanged(editable: Editable) {
        when (mode) {
            0 -> handleMinPriceInput()
            else -> handleMaxPriceInput()
        }
    }

    private fun handleMinPriceInput() {
        val value = dialog.binding.minPriceInput.text.toString()
        val parsed = value.toFloatOrNull()
        // Empty, non-numeric or out-of-range text is ignored, so the slider keeps its values while
        // typing.
        if (parsed != null && parsed >= dialog.binding.priceSlider.valueFrom && parsed <= dialog.binding.priceSlider.valueTo) {
            // The watcher is detached while the slider changes and reattached after, so nothing
            // triggered meanwhile re-enters it.
            dialog.binding.minPriceInput.removeTextChangedListener(this)
            // Only the second thumb takes the typed number; the first keeps its value.
            dialog.binding.priceSlider.values = arrayOf(
                dialog.binding.priceSlider.values[0],
                parsed
            ).asList()
            dialog.binding.minPriceInput.addTextChangedListener(this)
        }
    }

    private fun handleMaxPriceInput() {
        val value = dialog.binding.maxPriceInput.text.toString()
        val parsed = value.toFloatOrNull()
        if (parsed != null && parsed >= dialog.binding.priceSlider.valueFrom && parsed <= dialog.binding.priceSlider.valueTo) {
            dialog.binding.maxPriceInput.removeTextChangedListener(this)
            // Only the first thumb takes the typed number; the second keeps its value.
            dialog.binding.priceSlider.values = arrayOf(
                parsed,
                dialog.binding.priceSlider.values[1]
            ).asList()
            dialog.binding.maxPriceInput.addTextChangedListener(this)
        }
    }
}
