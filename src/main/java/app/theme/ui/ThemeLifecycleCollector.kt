/*
 * Restarts collectThemeSelection each time the view lifecycle reaches state, cancelling its scope
 * whenever the lifecycle drops below it.
 */
package app.theme.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.theme.ThemeFragment

internal suspend fun ThemeFragment.collectThemeLifecycle(state: Lifecycle.State) {

    viewLifecycleOwner.repeatOnLifecycle(
        state = state,
        block = { collectThemeSelection(this) },
    )
}
