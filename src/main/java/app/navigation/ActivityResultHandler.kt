/*
 * Reacts to an activity result by kind. For 0, the activity finishes on any result other than
 * RESULT_OK. For other kinds, a canceled or first-user result makes the view model reload.
 */
package app.navigation

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.quarovex.saas.ma.ui.navigation.NavigationActivity

class ActivityResultHandler(val activity: NavigationActivity, val kind: Int) : ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        (result as ActivityResult).apply {
            when (kind) {
                0 -> if (resultCode != Activity.RESULT_OK) activity.finish()
                else -> if (resultCode == Activity.RESULT_CANCELED || resultCode == Activity.RESULT_FIRST_USER) {
                    activity.viewModel.reload()
                }
            }
        }
    }
}
