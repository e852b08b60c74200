/*
 * Converts a checked radio id to its child position and saves it on the IO dispatcher within the
 * view model's scope.
 */
package app.theme.ui

import androidx.lifecycle.viewModelScope
import com.quarovex.saas.ma.ui.theme.ThemeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun saveThemeSelection(
    themeFragment: ThemeFragment,
    checkedId: Int,
) {

    val radioGroup = themeFragment.binding.radioGroup
    // The third child yields 2; an id matching no child yields -1.
    val checkedCombinedNightModeIndex =
        radioGroup.indexOfChild(radioGroup.findViewById(checkedId))

    with(themeFragment.viewModel) {

        viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.IO) {

            savePreference(checkedCombinedNightModeIndex)
        }
    }
}
