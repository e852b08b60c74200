package app.theme.ui

import com.quarovex.saas.ma.ui.theme.ThemeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import reactivecircus.flowbinding.android.widget.checkedChanges

/**
 * The first emission is the checked id at subscription time, so only later user changes are saved.
 */
internal fun ThemeFragment.collectThemeSelection(scope: CoroutineScope) {

    // The first emission is the current checked id, so only later changes are saved.
    binding
        .radioGroup
        .checkedChanges()
        .drop(1)
        .onEach { checkedId -> saveThemeSelection(this, checkedId) }
        .launchIn(scope)

    // Each stored index checks the radio at that position, and that change also reaches the
    // collector above.
    viewModel
        .themeFlow
        .onEach { themeIndex -> checkThemeRadio(this, themeIndex) }
        .launchIn(scope)
}
