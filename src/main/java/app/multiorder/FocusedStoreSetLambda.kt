/*
 * Writes the only check of a one-entry resource into the view model's saved focus key.
 */
package app.multiorder

import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.data.valueobject.Resource

internal class FocusedStoreSetLambda(private val viewModel: MultiOrderViewModel) {
    // A single store set is focused automatically.
    suspend operator fun invoke(it: Resource<List<MultiCheck>>) {
        // Null data, an empty list or a longer list leaves any earlier focus unchanged.
        if (it.data?.size == 1) {
            viewModel.savedStateHandle["focusedStoreSet"] = it.data!!.first()
        }
    }
}
