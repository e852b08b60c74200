// Stand-in for Huawei location's log under its R8 name (not served): d() a note, a() an error.
package N3

import android.util.Log

object b {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun a(tag: String, message: String) {
        Log.e(tag, message)
    }
}
