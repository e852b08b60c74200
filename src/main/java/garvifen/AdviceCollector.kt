/*
 * Starts an AdviceFavoriteEmitter for one advice on the view model's scope and the IO dispatcher,
 * and passes it the pager view model's actions channel.
 */
package garvifen

import androidx.lifecycle.viewModelScope
import com.quarovex.data.valueobject.Advice
import com.quarovex.saas.ma.ui.advice_detail.GarviFenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdviceCollector(
    private val advice: Advice,
    private val activity: GarviFenActivity,
) {

    fun run() {
        val viewModel = activity.viewModel
        val channel = activity.pagerViewModel.value.actions
        // run returns as soon as the coroutine is launched, and the work is cancelled along with
        // the view model's scope.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            AdviceFavoriteEmitter(viewModel, advice, channel).emit()
        }
    }
}
