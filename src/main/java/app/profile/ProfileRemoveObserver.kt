/*
 * Renders one of two kinds of Resource for the profile removal screen, chosen by mode. Mode 0
 * turns a list of reasons into radio buttons, and any other mode shows the removal request's
 * progress and result. Each button built here carries its reason as view id and tag, which
 * SelectedReasonUpdater later reads back.
 */
package app.profile

import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.errors.showErrorDialog
import com.quarovex.data.valueobject.ProfileRemoveReason
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.profile_remove.ProfileRemoveFragment

class ProfileRemoveObserver(
    private val fragment: ProfileRemoveFragment,
    private val mode: Int
) : (Resource<*>) -> Unit {
    override fun invoke(value: Resource<*>) {
        when (mode) {
            0 -> { // reasons list
                (value.data as List<ProfileRemoveReason>?)?.let { reasons ->
                    fragment.viewBinding.rgReasons.removeAllViews()
                    // The group was cleared just above, so each emission rebuilds it from scratch
                    // instead of piling up duplicate buttons; null data leaves the group
                    // untouched.
                    for (reason in reasons) {
                        val button = RadioButton(fragment.requireContext())

                        // The reason id becomes the view id, so the group's checked id maps back
                        // to a reason, and the tag keeps the whole reason for
                        // SelectedReasonUpdater.
                        button.id = reason.id
                        button.text = reason.name
                        button.tag = reason

                        TextViewCompat.setTextAppearance(button, R.style.TextAppearance_Body_4)
                        button.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.dark_grey))
                        fragment.viewBinding.rgReasons.addView(button)
                    }
                }
            }
            else -> { // profile removal
                val isLoading = value.isLoading
                val viewBinding = fragment.viewBinding

                // While loading, only the progress indicator shows and both buttons are hidden, so
                // neither can be tapped.
                viewBinding.progress.isVisible = isLoading
                viewBinding.buttonCancel.isVisible = !isLoading
                viewBinding.buttonRemove.isVisible = !isLoading

                when (value.status) {
                    Resource.Status.LOADING -> {}
                    Resource.Status.SUCCESS -> {
                        fragment.findNavController()
                            .navigate(ActionOnlyNavDirections(R.id.action_to_profileRemoveSuccessFragment))
                    }
                    Resource.Status.ERROR -> {
                        // An error status without an error object shows nothing.
                        value.error?.showErrorDialog(fragment.requireContext())
                    }
                }
            }
        }
    }
}
