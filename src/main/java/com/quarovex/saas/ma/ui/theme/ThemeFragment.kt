/*
 * Shows the theme choices as a radio group that is rebuilt from the view model's theme list. Two
 * coroutines run in the view's lifecycle scope: one passes the STARTED state to
 * collectThemeLifecycle, and the other collects themes while the view is at least STARTED.
 */
package com.quarovex.saas.ma.ui.theme

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.delegate.viewBinding
import app.theme.ui.ThemeViewModel
import app.theme.ui.collectThemeLifecycle
import com.google.android.material.radiobutton.MaterialRadioButton
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentThemeBinding
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

class ThemeFragment(
    val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(false) {

    val viewModel by viewModels<ThemeViewModel> { viewModelFactory }
    val binding by viewBinding(FragmentThemeBinding::bind)

    override val layoutId = R.layout.fragment_theme
    override val primaryName = "\u041e\u0444\u043e\u0440\u043c\u043b\u0435\u043d\u0438\u0435"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<SpeechSearchFragment>.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { collectThemeLifecycle(Lifecycle.State.STARTED) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.themes
                    .collect {
                        // Each emission replaces every button, so the group always mirrors the
                        // latest list and keeps no stale or duplicate entries.
                        binding.radioGroup.removeAllViews()
                        it.forEach { theme ->
                            binding.radioGroup.addView(
                                MaterialRadioButton(requireContext()).apply {
                                    text = theme.name
                                    // The tag holds the theme id, which is the only link from a
                                    // button back to its theme.
                                    tag = theme.id
                                }
                            )
                            // Checked once in the group, which then knows the button's id.
                            (binding.radioGroup.getChildAt(binding.radioGroup.childCount - 1) as MaterialRadioButton).isChecked = theme.checked
                        }
                    }
            }
        }
    }
}
