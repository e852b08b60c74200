package concurrency

import android.os.Build
import android.os.Looper

/**
 * Checks the current thread: a background thread for variant 0, a blocking thread for variant 1,
 * otherwise that it is not the main thread.
 */
class ThreadPredicate(
  private val receiver: BarcodeDetectorInterface,
  private val variant: Int
) : () -> Boolean {
  /**
   * Variants 0 and 1 match on a substring of the thread name. Any other variant uses
   * isCurrentThread from API 23 and compares loopers on older versions.
   */
  override fun invoke(): Boolean = when (variant) {
    0 -> Thread.currentThread().name.contains("Firebase Background Thread #")
    1 -> Thread.currentThread().name.contains("Firebase Blocking Thread #")
    else -> if (Build.VERSION.SDK_INT >= 23) !Looper.getMainLooper().isCurrentThread
            else Looper.getMainLooper() != Looper.myLooper()
  }
}
