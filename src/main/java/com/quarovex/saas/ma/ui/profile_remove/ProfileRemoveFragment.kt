/*
 * Runs the profile deletion screen. ProfileRemoveObserver fills the reason radio group from
 * reasonsResult, and Remove is enabled only while a reason is checked. A Remove click stores the
 * checked radio id in viewModel.selectedReason. A successful switchedResult then calls
 * removeProfileCall, whose result either opens the success screen or pops back and shows an error.
 */
package com.quarovex.saas.ma.ui.profile_remove

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.common.clicks
import app.delegate.viewBinding
import app.errors.showErrorDialog
import app.profile.ProfileRemoveObserver
import app.profile.ProfileRemoveViewModel
import com.quarovex.saas.directions.R
import app.databinding.ProfileRemoveFragmentBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import voicesearch.SpeechSearchFragment

class ProfileRemoveFragment(
    val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(false) {

    val viewModel by viewModels<ProfileRemoveViewModel> { viewModelFactory }
    val viewBinding by viewBinding(ProfileRemoveFragmentBinding::bind)

    override val primaryName: String get() = "Удаление профиля"

    override val layoutId: Int get() = R.layout.profile_remove_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The reasons the shop offers become the radio buttons.
        viewModel.reasonsResult.observe(viewLifecycleOwner, ProfileRemoveObserver(this, 0))

        with(viewBinding) {
            // Click flows are launched in the view's lifecycle scope, so they are cancelled when
            // the view is destroyed.
            buttonRemove.clicks()
                .onEach {
                    viewModel.selectedReason = rgReasons.checkedRadioButtonId
                }.launchIn(viewLifecycleOwner.lifecycleScope)

            buttonCancel.clicks().onEach {
                findNavController().popBackStack()
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // RadioGroup reports -1 when no button is checked, which keeps Remove disabled after
            // the selection is cleared.
            rgReasons.setOnCheckedChangeListener { _, checkedId ->
                buttonRemove.isEnabled = checkedId != -1
            }
        }

        viewModel.removeProfileLiveData.observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                // On success the user moves forward to the success screen.
                findNavController().navigate(ProfileRemoveFragmentDirections.toProfileRemoveSuccess())
            }.onFailure {
                // On failure the screen is popped first and the dialog is shown on the activity,
                // so it does not depend on this fragment's view.
                findNavController().popBackStack()
                it.showErrorDialog(requireActivity())
            }
        }

        viewModel.switchedResult.observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                // Removal starts only after switchedResult succeeds; a failure only shows an error
                // and leaves the user on this screen.
                viewModel.removeProfileCall()
            }.onFailure {
                it.showErrorDialog(requireActivity())
            }
        }
    }
}
