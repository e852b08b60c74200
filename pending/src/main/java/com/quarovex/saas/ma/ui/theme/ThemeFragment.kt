package com.quarovex.saas.ma.ui.theme

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.delegate.viewBinding
import app.theme.ui.ThemeViewModel
import app.theme.ui.collectThemeLifecycle
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentThemeBinding
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

/**
 * Shows the available themes as a radio group: the stored one is checked, a new choice is stored.
 */
class ThemeFragment(
    private val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(false) {

    val viewModel = viewModels<ThemeViewModel> { viewModelFactory }
    val binding by viewBinding(FragmentThemeBinding::bind)

    override val layoutId = R.layout.fragment_theme
    override val primaryName = "\u041e\u0444\u043e\u0440\u043c\u043b\u0435\u043d\u0438\u0435"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<SpeechSearchFragment>.onViewCreated(view, savedInstanceState)
        // The stored choice is checked and each new one stored (collectThemeLifecycle).
        viewLifecycleOwner.lifecycleScope.launch { collectThemeLifecycle(Lifecycle.State.STARTED) }
    }
}
