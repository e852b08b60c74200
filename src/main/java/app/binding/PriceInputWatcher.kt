/*
 * Keeps the dialog's range slider in step with typed prices. After each edit the watcher parses
 * one price field. If the number lies within the slider's valueFrom..valueTo range, it moves one
 * thumb there and keeps the other thumb's current value. Text that is not a number, or a number
 * out of range, leaves the slider alone.
 */
package app.binding

import android.text.Editable
import android.text.TextWatcher
import com.quarovex.saas.ma.ui.price_filter.PriceFilterDialog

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

    /**
     * Reads the maxPrice field into values[1]. For example, with range 0..500 and values [50,
     * 400], typing 250 gives [50, 250], while 600 or an empty field changes nothing.
     */
    private fun handleMinPriceInput() {
        val value = dialog.viewBinding.maxPrice.text.toString()
        val parsed = value.toFloatOrNull()
        if (parsed != null && parsed >= dialog.viewBinding.slider.valueFrom && parsed <= dialog.viewBinding.slider.valueTo) {
            // The watcher is detached during the slider update so that any text change on this
            // field in the meantime does not call it again.
            dialog.viewBinding.maxPrice.removeTextChangedListener(this)
            dialog.viewBinding.slider.values = arrayOf(
                dialog.viewBinding.slider.values[0],
                parsed
            ).asList()
            dialog.viewBinding.maxPrice.addTextChangedListener(this)
        }
    }

    /**
     * Same steps for values[0], read from the minPrice field.
     */
    private fun handleMaxPriceInput() {
        val value = dialog.viewBinding.minPrice.text.toString()
        val parsed = value.toFloatOrNull()
        if (parsed != null && parsed >= dialog.viewBinding.slider.valueFrom && parsed <= dialog.viewBinding.slider.valueTo) {
            dialog.viewBinding.minPrice.removeTextChangedListener(this)
            dialog.viewBinding.slider.values = arrayOf(
                parsed,
                dialog.viewBinding.slider.values[1]
            ).asList()
            dialog.viewBinding.minPrice.addTextChangedListener(this)
        }
    }
}
