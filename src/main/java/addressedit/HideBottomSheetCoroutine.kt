/*
 * Sets the fragment's bottom sheet to the collapsed state, leaving its peek height visible, for
 * whichever view triggered the call.
 */
package addressedit

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment

internal class HideBottomSheetCoroutine(
    private val fragment: AddEditAddressFragment
) {

    suspend operator fun invoke(view: View) {
        val behavior = fragment.bottomSheet
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

}
