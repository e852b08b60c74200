package concurrency

/**
 * Message for an operation called on the wrong thread; [kind] selects the background, the blocking
 * or the non-main thread case.
 */
class ThreadAssertionMessage(private val kind: Int) : () -> String {
  /**
   * Any kind other than 0 or 1 gives the main-thread message.
   */
  override fun invoke(): String = when (kind) {
    0 -> "Must be called on a background thread, was called on " + Thread.currentThread().name + "."
    1 -> "Must be called on a blocking thread, was called on " + Thread.currentThread().name + "."
    else -> "Must not be called on a main thread, was called on " + Thread.currentThread().name + "."
  }

  /**
   * Shared instances, numbered like the ThreadPredicate variants: 0 background, 1 blocking, 2 not
   * main.
   */
  companion object {
    val backgroundMessage = ThreadAssertionMessage(0)
    val blockingMessage = ThreadAssertionMessage(1)
    val mainThreadMessage = ThreadAssertionMessage(2)
  }
}
