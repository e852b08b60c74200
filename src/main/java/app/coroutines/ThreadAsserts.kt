/*
 * Throws IllegalStateException naming the current thread when it is not the main looper thread.
 */
package app.coroutines

import android.os.Looper

object ThreadAsserts {
    fun assertMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Expected to be called on the main thread but was ${Thread.currentThread().name}" }
    }
}
