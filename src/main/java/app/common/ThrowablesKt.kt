/*
 * Adds a suppressed exception unless it is the throwable itself, using reflection below API 19.
 */
@file:JvmName("ThrowablesKt")

package app.common

fun Throwable.addSuppressedException(exception: Throwable) {
    // Self-suppression would throw IllegalArgumentException.
    if (this !== exception) {
        val sdkInt: Int? = android.os.Build.VERSION.SDK_INT
        if (sdkInt != null && sdkInt < 19) {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java).invoke(this, exception)
        } else {
            addSuppressed(exception)
        }
    }
}
