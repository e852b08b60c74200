/*
 * Turns the checked radio button into the removal reason text and writes it to the view model's
 * reasonText; when no button is checked (id -1) it writes null. For a reason with isShowComment
 * the typed comment is appended, so name Other with comment slow gives "Other: slow".
 */
package app.profile

import android.widget.RadioButton
import com.quarovex.data.valueobject.ProfileRemoveReason
import com.quarovex.saas.ma.ui.profile_remove.ProfileRemoveFragment

class SelectedReasonUpdater(
    private val fragment: ProfileRemoveFragment
) : suspend (Unit) -> Unit {
    override suspend fun invoke(value: Unit) {
        fragment.viewModel.reasonText.value = if (fragment.viewBinding.rgReasons.checkedRadioButtonId == -1) {
            null
        } else {
            val button: RadioButton =
                fragment.viewBinding.rgReasons.findViewById(fragment.viewBinding.rgReasons.checkedRadioButtonId)
            val reason = button.tag as ProfileRemoveReason

            if (reason.isShowComment) {
                "${reason.name}: ${fragment.viewBinding.editComment.text}"
            } else {
                reason.name
            }
        }
    }
}
