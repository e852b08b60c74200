/*
 * run starts an AdviceViewedInserter for the given advice id on the view model's scope and the IO
 * dispatcher, and returns without waiting for it to finish.
 */
package garvifen

import androidx.lifecycle.viewModelScope
import com.quarovex.saas.ma.ui.advice_detail.GarviFenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdviceFavoriteToggleAction(
    private val adviceId: Long,
    private val activity: GarviFenActivity,
) {

    suspend fun run() {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            AdviceViewedInserter(viewModel, adviceId).insert()
        }
    }
}
