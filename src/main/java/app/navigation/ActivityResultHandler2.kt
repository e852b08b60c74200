package app.navigation

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.location.LocationSettingsStates

/**
 * One callback serves several launchers; kind decides how the result is cast, and a result of the
 * other type throws ClassCastException.
 */
class ActivityResultHandler2(private val kind: Int) : ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        when (kind) {
            0 -> result as Boolean // boolean result on the navigation screen; ignored
            1 -> { // result for the address add/edit screen
                val res = result as ActivityResult
                // A result without a data intent ends handling here, so nothing is read.
                val data = res.data ?: return
                LocationSettingsStates.fromIntent(data)
            }
            2 -> { // result for the profile edit screen; only the result code is read
                val res = result as ActivityResult
                res.resultCode
            }
            3 -> { // ignored launcher result
                result as ActivityResult
            }
            4 -> { // handled the same way as kind 1
                val res = result as ActivityResult
                val data = res.data ?: return
                LocationSettingsStates.fromIntent(data)
            }
            else -> { // remaining boolean results; ignored
                result as Boolean
            }
        }
    }
}
