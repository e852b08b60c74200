/*
 * Wires the sorting dialog's close button and row selections while its view lifecycle is at least
 * minState; repeatOnLifecycle cancels both collectors below that state and restarts them on
 * return.
 */
package app.obvivia

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.common.clicks
import com.quarovex.saas.ma.ui.sorting_choose.SortingDialog
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend inline fun SortingDialog.collectWithViewLifecycle(minState: Lifecycle.State) {
    viewLifecycleOwner.repeatOnLifecycle(minState) {
        viewBinding.close.clicks().onEach {
            findNavController().popBackStack()
        }.launchIn(this)

        sortingsAdapter.selections.asSharedFlow().onEach {
            // The result is set before popping, so the listener registered for this request key
            // receives the chosen sorting.
            setFragmentResult(
                requestKey = "request_key_sorting",
                result = bundleOf("result_key_sorting" to it)
            )

            findNavController().popBackStack()
        }.launchIn(this)
    }
}
