package com.quarovex.saas.ma.ui.profile_remove

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.common.clicks
import app.delegate.viewBinding
import app.profile.PopBackStackAction
import app.profile.ProfileRemoveObserver
import app.profile.ProfileRemoveViewModel
import app.profile.SelectedReasonUpdater
import com.quarovex.saas.directions.R
import app.databinding.ProfileRemoveFragmentBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import voicesearch.SpeechSearchFragment

class ProfileRemoveFragment(
    private val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(false) {

    val viewModel by viewModels<ProfileRemoveViewModel> { viewModelFactory }
    val viewBinding by viewBinding(ProfileRemoveFragmentBinding::bind)

    override val primaryName: String get() = "Удаление профиля"

    override val layoutId: Int get() = R.layout.profile_remove_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {
            // checkedRadioButtonId is -1 when no reason is checked. The listener below disables the
            // button in that state once the selection changes.
            buttonRemove.clicks()
                .onEach(SelectedReasonUpdater(this@ProfileRemoveFragment))
                .launchIn(viewLifecycleOwner.lifecycleScope)

            buttonCancel.clicks().onEach(PopBackStackAction(this@ProfileRemoveFragment))
                .launchIn(viewLifecycleOwner.lifecycleScope)

            rgReasons.setOnCheckedChangeListener { _, checkedId ->
                buttonRemove.isEnabled = checkedId != -1
            }
        }

        // The reasons become the radio buttons; the removal shows its progress, then the success
        // screen or the error, and the user stays here to retry.
        viewModel.reasonsResult.observe(viewLifecycleOwner, ProfileRemoveObserver(this, 0))
        viewModel.removeResult.observe(viewLifecycleOwner, ProfileRemoveObserver(this, 1))
    }
}
