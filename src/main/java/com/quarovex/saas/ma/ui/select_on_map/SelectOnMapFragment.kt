/*
 * Shows a screen for picking a point on a map. It sets the activity toolbar title and the target
 * marker image from its navigation arguments, then runs the imported observeLifecycle and
 * centerCamera helpers in two view-lifecycle coroutines. As a MenuProvider it adds a save action
 * that launches confirmSelection in the same scope, so all three are cancelled when the view is
 * destroyed.
 */
package com.quarovex.saas.ma.ui.select_on_map

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentSelectOnMapBinding
import app.delegate.viewBinding
import kotlinx.coroutines.launch
import app.ui.selectonmap.centerCamera
import app.ui.selectonmap.confirmSelection
import app.ui.selectonmap.observeLifecycle
import app.ui.selectonmap.SelectOnMapFragmentArgs
import app.ui.selectonmap.SelectOnMapViewModel
import voicesearch.SpeechSearchFragment

class SelectOnMapFragment(val viewModelFactory: ViewModelProvider.Factory) : SpeechSearchFragment(false),
    MenuProvider {

    private val viewModel by viewModels<SelectOnMapViewModel> { viewModelFactory }
    val viewBinding by viewBinding(FragmentSelectOnMapBinding::bind)
    val args by navArgs<SelectOnMapFragmentArgs>()

    override val primaryName: String get() = "Указать точку на карте"

    override val layoutId: Int get() = R.layout.fragment_select_on_map

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the provider to viewLifecycleOwner removes the menu when the view is destroyed, so
        // a recreated view does not add a second copy.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        // The safe call leaves the title unchanged when the activity has no view with that id.
        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = getString(args.titleResId)
        val binding = viewBinding
        binding.target.setImageResource(args.placemarkResId)
        viewLifecycleOwner.lifecycleScope.launch {
            observeLifecycle(Lifecycle.State.STARTED, binding, this@SelectOnMapFragment)
        }
        // A separate launch lets this run alongside the first coroutine instead of waiting for it
        // to return.
        viewLifecycleOwner.lifecycleScope.launch { centerCamera(binding) }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_select_on_map, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Only the save item is consumed by returning true; every other item returns false so
        // other menu handlers still receive it.
        if (menuItem.itemId == R.id.action_save) {
            viewLifecycleOwner.lifecycleScope.launch { confirmSelection() }
            return true
        }
        return false
    }
}
