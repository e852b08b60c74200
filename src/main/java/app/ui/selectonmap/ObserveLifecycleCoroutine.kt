/*
 * Starts the control collectors each time the view lifecycle reaches the given state and cancels
 * them when it falls below. It suspends until the view is destroyed.
 */
package app.ui.selectonmap

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.databinding.FragmentSelectOnMapBinding
import com.quarovex.saas.ma.ui.select_on_map.SelectOnMapFragment

internal suspend fun SelectOnMapFragment.observeLifecycle(
    state: Lifecycle.State, binding: FragmentSelectOnMapBinding, ctx: SelectOnMapFragment
) = viewLifecycleOwner.repeatOnLifecycle(state) { observeControls(binding, ctx) }
