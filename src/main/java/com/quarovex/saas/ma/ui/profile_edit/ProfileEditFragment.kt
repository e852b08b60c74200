/*
 * Runs the profile editing screen. The Save menu item calls save, which checks a non-empty phone
 * number and then emits the name and phone pair into the view model's submitRequests.
 * ProfileEditFlowCollector gets the fragment and collects while the view is at least STARTED. The
 * internal members, such as viewModel, viewBinding, adapterDelegate, activityLauncher and
 * showError, are reachable by code in the same module that holds the fragment.
 */
package com.quarovex.saas.ma.ui.profile_edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.delegate.viewBinding
import app.errors.showErrorDialog
import app.main.AuthListAdapter
import app.main.ProfileEditFlowCollector
import app.main.ProfileViewModel
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ProfileEditFragmentBinding
import kotlinx.coroutines.launch
import text.input.PhoneValidator
import app.ui.SectionDividerDecoration
import voicesearch.SpeechSearchFragment

/**
 * There is no no-argument constructor, so the default fragment instantiation cannot recreate this
 * class; a FragmentFactory that supplies the view model factory must build it.
 */
class ProfileEditFragment(
    private val viewModelFactory: ViewModelProvider.Factory
): SpeechSearchFragment(false),
    MenuProvider {

    /**
     * The view model is scoped to this fragment and built by the injected factory, so it survives
     * configuration changes but not removal of the fragment.
     */
    internal val viewModel by viewModels<ProfileViewModel> { viewModelFactory }
    internal val viewBinding by viewBinding(ProfileEditFragmentBinding::bind)
    /**
     * This Lazy lives on the fragment, not the view, so the same adapter instance is reused across
     * view recreations once onViewCreated first reads value.
     */
    internal val adapterDelegate = lazy { AuthListAdapter() }
    /**
     * registerForActivityResult must run before the fragment reaches CREATED, which a field
     * initializer satisfies. The callback is empty, so launched activities' results are ignored.
     */
    internal val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    internal fun showError(throwable: Throwable) {
        throwable.showErrorDialog(requireActivity())
    }

    override val primaryName: String get() = "Мой профиль"

    override val layoutId: Int get() = R.layout.profile_edit_fragment

    /**
     * The callback is tied to the fragment's lifecycle, so it is removed when the fragment is
     * destroyed. While enabled, Back pops the navigation back stack instead of taking the
     * activity's default action.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        requireActivity().onBackPressedDispatcher
            .addCallback(this, object: OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            })

    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_profile_edit, menu)
    }

    /**
     * Returning true only for action_save marks that item as handled; false lets other menu
     * providers handle the rest.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        R.id.action_save -> {
            save()
            true
        }
        else -> false
    }

    internal fun save() {
        // An entered phone number must be valid before saving; an empty one is allowed
        if (!viewBinding.phone.text.isNullOrEmpty()) {
            // When validate returns false, save stops here and nothing is emitted; the lambda
            // moves focus to the name field.
            if (!PhoneValidator.validate(viewBinding.phone, viewBinding.phoneInput, {
                    viewBinding.name.requestFocus()
                })
            ) return
        }
        val name = viewBinding.name.text.toString()
        val phone = viewBinding.phone.text.toString()
        // tryEmit does not suspend, and its result is ignored, so a pair that cannot be accepted
        // at once is not retried.
        viewModel.submitRequests.tryEmit(name to phone)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding the provider to the view lifecycle removes the menu when the view is destroyed,
        // so a recreated view does not add a second copy.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)

        viewBinding.rvParams.adapter =
            ConcatAdapter(adapterDelegate.value)
        val divider = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light_with_inset)
        // The cast requires rvParams to already have a LinearLayoutManager, whose orientation sets
        // the divider direction; addSection registers the single adapter with the decoration.
        viewBinding.rvParams.addItemDecoration(
            SectionDividerDecoration(
                divider,
                (viewBinding.rvParams.layoutManager as LinearLayoutManager).orientation,
                false,
                true
            ).apply {
                addSection(adapterDelegate.value)
            })

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The collector is recreated on every restart of the STARTED block.
                ProfileEditFlowCollector(this@ProfileEditFragment).collect(this)
            }
        }
    }
}
