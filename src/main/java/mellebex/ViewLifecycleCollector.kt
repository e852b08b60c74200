/*
 * Connects a sorting dialog's close button and sort choice to navigation while the view lifecycle
 * is at least the given state. Picking a sort sets a fragment result that carries the SortingV2,
 * then pops the dialog.
 */
package mellebex

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.ma.ui.sorting_choose_v2.SortingDialog
import app.common.asFlow
import app.common.clicks
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ViewLifecycleCollector(private val dialog: SortingDialog,private val state: Lifecycle.State, private val observedDialog: SortingDialog ) {

    suspend fun collect() {
        // repeatOnLifecycle cancels both collectors when the lifecycle drops below state and
        // relaunches them when it comes back. It suspends until the lifecycle is destroyed.
        dialog.viewLifecycleOwner.repeatOnLifecycle(state) {
            observedDialog.viewBinding.close
                .clicks()
                .onEach { observedDialog.findNavController().popBackStack() }
                .launchIn(this)
            observedDialog.sortingsAdapter.selectionFlow
                .asFlow()
                .onEach { sorting ->
                    observedDialog.setFragmentResult("request_key_sorting_v2", bundleOf("result_key_sorting_v2" to sorting))
                    observedDialog.findNavController().popBackStack()
                }
                .launchIn(this)
        }
    }
}
