package app.logging

import android.util.Log

/** Reports errors the app handles (failed calls, failed syncs) to the log. */
class ErrorReporter private constructor() {
    fun report(error: Throwable) {
        Log.w("ErrorReporter", error)
    }

    companion object {
        @JvmField
        val instance = ErrorReporter()

        @JvmStatic
        fun getInstance() = instance
    }
}
