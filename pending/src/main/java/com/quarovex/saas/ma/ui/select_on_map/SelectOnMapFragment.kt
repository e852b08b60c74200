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
import delegate.viewBinding
import kotlinx.coroutines.launch
import app.ui.selectonmap.CenterCameraCoroutine
import app.ui.selectonmap.ConfirmSelectionCoroutine
import app.ui.selectonmap.ObserveLifecycleCoroutine
import app.ui.selectonmap.SelectOnMapFragmentArgs
import app.ui.selectonmap.SelectOnMapViewModel
import voicesearch.SpeechSearchFragment

class SelectOnMapFragment(private val viewModelFactory: ViewModelProvider.Factory) : SpeechSearchFragment(false),
    MenuProvider {

    private val viewModel by viewModels<SelectOnMapViewModel> { viewModelFactory }
    private val viewBinding by viewBinding(FragmentSelectOnMapBinding::bind)
    private val args by navArgs<SelectOnMapFragmentArgs>()

    override fun getPrimaryName(): String {
        return "Указать точку на карте"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_select_on_map
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the provider to the view lifecycle removes the menu when the view is destroyed, so
        // a recreated view never adds duplicate items.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        // If the activity has no toolbar with this id, the title is simply left unchanged.
        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = getString(args.titleResId)
        val binding = viewBinding
        binding.target.setImageResource(args.placemarkResId)
        // Launched in the view's scope, so this is cancelled when the view is destroyed rather
        // than when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch(
            block = ObserveLifecycleCoroutine(this, Lifecycle.State.STARTED, null, binding, this)
        )
        viewLifecycleOwner.lifecycleScope.launch(block = CenterCameraCoroutine(binding, this, null))
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_select_on_map, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Only the save item is consumed; returning false lets other menu providers handle the
        // rest.
        if (menuItem.itemId == R.id.action_save) {
            // Confirmation runs in the view scope, so it is cancelled if the view goes away first.
            viewLifecycleOwner.lifecycleScope.launch(block = ConfirmSelectionCoroutine(this, null))
            return true
        }
        return false
    }
}
