/*
 * Shows the confirmation screen after a profile is removed. Its only action is a button that
 * navigates to the catalog through the generated direction.
 */
package com.quarovex.saas.ma.ui.profile_remove

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.common.clicks
import app.delegate.viewBinding
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ProfileRemoveSuccessFragmentBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import voicesearch.SpeechSearchFragment

class ProfileRemoveSuccessFragment: SpeechSearchFragment(false){

    private val viewBinding by viewBinding(ProfileRemoveSuccessFragmentBinding::bind)

    override val primaryName: String get() = "Успешно удаленный профиль"

    override val layoutId: Int get() = R.layout.profile_remove_success_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click flow is collected in the view's lifecycle scope, so collection stops when the
        // view is destroyed, and each click triggers a navigate call.
        viewBinding.buttonToCatalog.clicks()
            .onEach {
                findNavController().navigate(ProfileRemoveSuccessFragmentDirections.toCatalog())
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
