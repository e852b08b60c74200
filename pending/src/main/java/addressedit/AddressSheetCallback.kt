/*
 * Builds a bottom-sheet callback for the address fragment that reacts only to the sheet
 * collapsing. On collapse it takes focus and the keyboard away from the address field. When no
 * address result is held, it also clears the text query and sends the map camera's centre to the
 * view model as a coordinates query.
 */
package addressedit

import android.view.View
import app.common.hideKeyboard
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment

private fun AddEditAddressFragment.AddressSheetCallback() =
    object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(
            bottomSheet: View,
            slideOffset: Float
        ) {
            // Do nothing.
        }

        override fun onStateChanged(
            bottomSheet: View,
            newState: Int
        ) {
            // Expanded, dragging and settling states leave the field and both queries untouched.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                binding.address.clearFocus()
                requireActivity().hideKeyboard(binding.address)
                // Without a chosen address, search around the map's centre
                if (viewModel.resultFlow.value.data == null) {
                    map
                        ?.camera
                        ?.position
                        ?.point
                        ?.apply {
                            viewModel.searchQuery.tryEmit(null)
                            viewModel.coordinatesQuery.tryEmit(latitude.value to longitude.value)
                        }
                }
            }
        }
    }
