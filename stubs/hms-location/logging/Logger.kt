// Stand-in for Huawei location's log (not served), under the package the app names.
package logging

import android.util.Log

object Logger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }
}
