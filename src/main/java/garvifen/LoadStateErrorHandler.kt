/*
 * Looks only at the refresh load state. Loading and not-loading are ignored, and a refresh error
 * is shown as an error dialog whose callback finishes the activity.
 */
package garvifen

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.errors.showErrorDialog
import com.quarovex.saas.ma.ui.advice_detail.GarviFenActivity

class LoadStateErrorHandler(
    private val loadStates: CombinedLoadStates,
    private val activity: GarviFenActivity,
) {

    fun run() {
        when (val refresh = loadStates.refresh) {
            is LoadState.Loading, is LoadState.NotLoading -> Unit
            is LoadState.Error -> {
                val error = refresh.error
                error.showErrorDialog(activity) {
                    activity.finish()
                }
            }
        }
    }
}
