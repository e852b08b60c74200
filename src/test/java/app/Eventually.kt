package app

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [check] passes, for at most a minute (what it waits for may run on
 * other threads, slowly on a loaded machine), then checks once more so that a failure tells itself.
 */
fun eventually(check: () -> Unit) {
    val deadline = System.currentTimeMillis() + 60_000
    while (runCatching(check).isFailure && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    check()
}
