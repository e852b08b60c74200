/*
 * A bottom sheet lets the user pick a price range with a two-thumb slider and two text fields. The
 * slider bounds come from the navigation args' limits, and the starting thumbs come from the
 * preselected prices clamped to those limits. The slider is the single source of truth: after a
 * user drag, or when a field loses focus, both fields are rewritten from the slider values. Each
 * rewrite detaches that field's text watcher first, so text set by code never reaches the watcher.
 * Once the view is set up, a lambda runs in the view's lifecycle scope.
 */
package com.quarovex.saas.ma.ui.price_filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.binding.PriceFilterDialogArgs
import app.binding.PriceInputWatcher
import app.binding.repeatOnLifecycleLambda
import app.databinding.DialogPriceFilterBinding
import app.delegate.viewBinding
import app.flow3.formatPriceExact
import com.google.android.material.slider.RangeSlider
import com.quarovex.saas.directions.R
import kotlinx.coroutines.launch
import voicesearch.BaseBottomSheetFragment
import kotlin.math.max
import kotlin.math.min

class PriceFilterDialog : BaseBottomSheetFragment() {

    override fun getTitle(): String? {
        return null
    }

    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialog
    }

    val viewBinding: DialogPriceFilterBinding by viewBinding(DialogPriceFilterBinding::bind)

    val navArgs: PriceFilterDialogArgs by navArgs()

    /**
     * There is one watcher per field, held in fields so the same instance can be removed and added
     * again around each rewrite.
     */
    val minPriceWatcher = PriceInputWatcher(this, 1)
    val maxPriceWatcher = PriceInputWatcher(this, 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_price_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.minPrice.addTextChangedListener(minPriceWatcher)
        // When the field loses focus, whatever was typed is replaced by the formatted lower-thumb
        // value.
        viewBinding.minPrice.setOnFocusChangeListener { _, isFocused ->
            if (!isFocused) {
                updateMinPriceText()
            }
        }

        viewBinding.maxPrice.addTextChangedListener(maxPriceWatcher)
        viewBinding.maxPrice.setOnFocusChangeListener { _, isFocused ->
            if (!isFocused) {
                updateMaxPriceText()
            }
        }

        viewBinding.slider.addOnChangeListener(RangeSlider.OnChangeListener doOnChanged@{ slider, value, fromUser ->
            if (!fromUser || slider.valueFrom == slider.valueTo) {
                return@doOnChanged
            } else {
                updateMinPriceText()
                updateMaxPriceText()
            }
        })

        // Keep the preselected prices inside the available range
        val selectedPriceMin = navArgs.prices.minPrice?.let { max(it.toDouble(), navArgs.prices.minPriceLimit) } ?: navArgs.prices.minPriceLimit
        // Example: with limits 100..5000, a preselected max of 8000 becomes 5000, and a null max
        // also becomes 5000.
        val selectedPriceMax = navArgs.prices.maxPrice?.let { min(it.toDouble(), navArgs.prices.maxPriceLimit) } ?: navArgs.prices.maxPriceLimit

        // The bounds are assigned before the thumb values so the thumbs are set inside the new
        // range.
        viewBinding.slider.valueFrom = navArgs.prices.minPriceLimit.toFloat()
        viewBinding.slider.valueTo = navArgs.prices.maxPriceLimit.toFloat()

        viewBinding.slider.values = listOf(selectedPriceMin.toFloat(), selectedPriceMax.toFloat())

        // The fields are filled once the slider holds its starting values.
        updateMinPriceText()
        updateMaxPriceText()

        // The launch runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycleLambda(this@PriceFilterDialog, Lifecycle.State.STARTED, this@PriceFilterDialog)
        }
    }

    /**
     * The min field is rewritten from thumb 0 by removing the watcher, clearing the text,
     * appending the formatted price and re-adding the watcher. It relies on slider.values already
     * holding two entries.
     */
    fun updateMinPriceText() {
        viewBinding.minPrice.removeTextChangedListener(minPriceWatcher)
        viewBinding.minPrice.text = null
        viewBinding.minPrice.append(formatPriceExact(viewBinding.slider.values[0].toDouble(), requireContext()))
        viewBinding.minPrice.addTextChangedListener(minPriceWatcher)
    }

    /**
     * This mirrors the min-field rewrite but uses thumb 1 and the max field.
     */
    fun updateMaxPriceText() {
        viewBinding.maxPrice.removeTextChangedListener(maxPriceWatcher)
        viewBinding.maxPrice.text = null
        viewBinding.maxPrice.append(formatPriceExact(viewBinding.slider.values[1].toDouble(), requireContext()))
        viewBinding.maxPrice.addTextChangedListener(maxPriceWatcher)
    }
}
