/*
 * Suspending wrapper that only finishes the given activity.
 */
package garvifen

import com.quarovex.saas.ma.ui.advice_detail.GarviFenActivity

class FinishActivityAction(
    private val activity: GarviFenActivity,
) {

    suspend fun run() {
        activity.finish()
    }
}
