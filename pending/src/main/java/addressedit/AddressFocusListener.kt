/*
 * Reacts to focus changes on the add/edit address screen, choosing its behavior from mode. When
 * the name field loses focus while it has text, the field is disabled and its end icon becomes an
 * edit button, whose clicks are collected in the view lifecycle scope. When the name field gains
 * focus or is empty, the clear-text icon comes back. Other modes show or hide the suggestions, the
 * hint and the error from the focus, the address text and the view model's current address data.
 */
package addressedit

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import viewevents.material.endIconClicks

/**
 * Mode 0 handles focus changes of the name field, any other mode those of the address field.
 */
class AddressFocusListener(
    private val fragment: AddEditAddressFragment,
    private val mode: Int
) : View.OnFocusChangeListener {

    /**
     * Keeps the click collection started on the last focus loss so that the next one can cancel
     * it, which leaves at most one live collector.
     */
    private var nameEditJob: Job? = null

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        with(fragment) {
            when (mode) {
                0 -> binding.nameInput.run {
                    if (!hasFocus && !binding.name.text.isNullOrEmpty()) {
                        binding.name.isEnabled = false
                        endIconMode = TextInputLayout.END_ICON_CUSTOM
                        setEndIconDrawable(R.drawable.ic_edit)

                        // This collection belongs to the view lifecycle scope, so it lasts until
                        // the view is destroyed or the next focus loss replaces it.
                        nameEditJob?.cancel()
                        nameEditJob = endIconClicks()
                            .onEach(nameEditHandler(fragment))
                            .launchIn(viewLifecycleOwner.lifecycleScope)
                    } else {
                        endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
                        setEndIconDrawable(R.drawable.ic_clear_text)
                    }
                }

                else -> {
                    // Error shows only when unfocused with non-empty text and no resolved data,
                    // e.g. unfocused with "abc" and null data gives a visible error and a hidden
                    // hint.
                    viewModel.address.value.data.let { data ->
                        updateTextColors(hasFocus.not() && data == null)
                        addressAdapter.setVisible(hasFocus, false)
                        binding.hint.isVisible = hasFocus || binding.address.text.isNullOrEmpty()
                        binding.error.isVisible =
                            !(hasFocus || binding.address.text.isNullOrEmpty() || data != null)
                    }
                }
            }
        }
    }
}
