/*
 * Handles the back button for one of two screens, chosen by kind, and is enabled from creation.
 * For kind 0, an edited profile is saved when the name or phone differs from the loaded client.
 * Otherwise, and for other kinds, it first hides or collapses the map bottom sheet, then hands
 * back handling on.
 */
package app.main

import androidx.activity.OnBackPressedCallback
import app.map.PinnedMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.data.valueobject.Client
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.profile_edit.ProfileEditFragment
import voicesearch.SpeechSearchFragment

class BackPressedCallback(private val owner: SpeechSearchFragment, private val kind: Int) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> owner.run {
                this as ProfileEditFragment
                val client = ((viewModel.client.value as Resource<Client?>).data)
                // Non-digits are stripped before comparing, so "+7 (900) 12" becomes "790012". A
                // null client makes both comparisons unequal, which leads to save().
                if ((viewBinding.name.text.toString() != client?.name)
                    || (viewBinding.phone.text.toString().replace("\\D".toRegex(), "") != client?.phone)
                ) {
                    save()
                } else {
                    isEnabled = false
                    // Disabling first keeps the dispatcher from calling this callback again, which
                    // would repeat endlessly.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
            else -> owner.run {
                this as PinnedMapFragment
                // A hideable sheet that is collapsed gets hidden; a non-hideable expanded sheet
                // gets collapsed.
                if (bottomSheet.isHideable && bottomSheet.state != BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
                } else if (!bottomSheet.isHideable && bottomSheet.state != BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
}
