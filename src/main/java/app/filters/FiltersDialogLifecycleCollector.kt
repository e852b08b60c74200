/*
 * Runs FiltersDialogCollector each time the view lifecycle of dialog reaches lifecycleState. Each
 * run gets a fresh scope, which is cancelled when the lifecycle drops below that state.
 */
package app.filters

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.filters.FiltersDialog

/**
 * Вызывает [FiltersDialogCollector] с нужным состоянием жизненного цикла у [FiltersDialog]
 */
class FiltersDialogLifecycleCollector(
    private val dialog: FiltersDialog,
    private val lifecycleState: Lifecycle.State,
    private val collectDialog: FiltersDialog
) {

    suspend fun collect() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed.
        dialog.viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
            FiltersDialogCollector(collectDialog).invoke(this)
        }
    }
}
