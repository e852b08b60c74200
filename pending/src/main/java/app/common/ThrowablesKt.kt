package app.common

fun Throwable.addSuppressedException(exception: Throwable) {
    // Skips self, since addSuppressed throws IllegalArgumentException for the same throwable.
    if (this !== exception) {
        val sdkInt = s8.a_2.a
        if (sdkInt != null && sdkInt < 19) {
            r8.a_2.a?.invoke(this, exception)
        } else {
            addSuppressed(exception)
        }
    }
}
