/*
 * Renders an address suggestion resource into the address field once it has finished loading. A
 * present suggestion fills and locks the field, shows an edit icon with no end padding, hides the
 * to-map button and starts a hint collector. A null suggestion unlocks the field, shows a
 * clear-text icon with 70 dp end padding and shows the to-map button. In both cases the error view
 * is hidden and the button state is recomputed from the name text and the suggestion.
 */
package addressedit

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.common.dpToPx
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.quarovex.data.valueobject.AddressSuggest
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment
import flows.textInputFlow
import java.util.WeakHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Holds the current hint collector's job for each input layout; weak keys let an entry go once its
 * layout is no longer referenced.
 */
private val hintJobs = WeakHashMap<TextInputLayout, Job>()

private fun AddEditAddressFragment.AddressSuggestHandler(
    resource: Resource<AddressSuggest>
) {
    // A loading resource is ignored, so the field keeps its previous state until a result or error
    // arrives.
    if (!resource.isLoading) {
        val suggest = resource.data
        // The listener is detached around setText so the programmatic text change is not reported
        // to it as user input.
        binding.address.removeTextChangedListener(addressSelectListener)
        binding.address.setText(suggest?.name)
        binding.address.isEnabled = suggest == null
        binding.address.addTextChangedListener(addressSelectListener)
        if (suggest != null) {
            binding.addressInput.endIconMode = TextInputLayout.END_ICON_CUSTOM
            binding.addressInput.setEndIconDrawable(R.drawable.ic_edit)
            binding.addressInput.findViewById<CheckableImageButton>(com.quarovex.core.ui.R.id.text_input_end_icon)?.run {
                setPaddingRelative(
                    paddingStart,
                    paddingTop,
                    0,
                    paddingBottom
                )
            }
            // A new collector replaces the previous one each time a suggestion arrives and runs
            // until the view is destroyed.
            hintJobs[binding.addressInput]?.cancel()
            hintJobs[binding.addressInput] = binding.addressInput
                .textInputFlow()
                .onEach {
                    // A true value from the flow shows the address label; otherwise a single space
                    // is used as the hint.
                    binding.addressInput.hint = if (it) {
                        addressLabel
                    } else {
                        " "
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
            updateTextColors(false)
            binding.toMap.isGone = true
        } else {
            binding.addressInput.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
            binding.addressInput.setEndIconDrawable(R.drawable.ic_clear_text)
            binding.addressInput.findViewById<CheckableImageButton>(com.quarovex.core.ui.R.id.text_input_end_icon)?.run {
                setPaddingRelative(
                    paddingStart,
                    paddingTop,
                    dpToPx(70),
                    paddingBottom
                )
            }

            binding.toMap.isVisible = true
        }
        binding.error.isGone = true
        updateButton(
            name = binding.name.text.toString(),
            address = suggest
        )
    }
}
