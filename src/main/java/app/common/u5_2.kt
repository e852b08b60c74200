package app.common

import android.util.Log

/** The credential code's log under its R8 name: b() an error, d() a note. */
object u5_2 {
    @JvmStatic
    fun b(tag: String, message: String) {
        Log.e(tag, message)
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.i(tag, message)
    }
}
