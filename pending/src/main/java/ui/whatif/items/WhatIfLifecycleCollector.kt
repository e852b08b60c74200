/*
 * Runs collectWhatIfState whenever the fragment's view lifecycle reaches the given state, cancels
 * it when the lifecycle drops below that state, and restarts it when the lifecycle returns.
 */
package ui.whatif.items

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.what_if.WhatIfFragment

suspend fun WhatIfFragment.collectWhatIfLifecycle(state: Lifecycle.State) {
    viewLifecycleOwner.repeatOnLifecycle(state) {
        collectWhatIfState()
    }
}
