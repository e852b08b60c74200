/*
 * Hands the advice text and a title from a string resource to shareText, and reports a share
 * analytics event in a separate coroutine.
 */
package garvifen

import androidx.lifecycle.lifecycleScope
import app.errors.shareText
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.advice_detail.GarviFenActivity
import kotlinx.coroutines.launch

class ShareAdviceAction(
    private val text: String,
    private val activity: GarviFenActivity,
) {

    suspend fun run() {
        // The analytics report is launched rather than awaited, so it does not delay the share.
        activity.lifecycleScope.launch {
            ShareDialogAction(activity).run()
        }
        val string = activity.getString(R.string.share_advice)
        activity.shareText(text, string)
    }
}
