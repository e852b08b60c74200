package concurrency

import app.common.Tasks
import java.util.concurrent.ExecutorService

/**
 * Holds dispatchers for the background and the blocking executor services.
 */
class ExecutorDispatchers(
  backgroundExecutorService: ExecutorService,
  blockingExecutorService: ExecutorService
) {

  /**
   * One shared threadChecks instance serves every check.
   */
  companion object {
    /**
     * Used to determine whether the current thread is correct for a particular operation.
     */
    val threadChecks = BarcodeDetectorInterface()

    /**
     * Static method to check that the current thread is the background thread.
     */
    @JvmStatic
    fun checkBackground() {
      // Variant 0 pairs the background-name predicate with the matching background message.
      BarcodeDetectorInterface.checkThread(ThreadPredicate(threadChecks, 0), ThreadAssertionMessage.backgroundMessage)
    }
  }

  /** Dispatcher on the background executor. */
  val backgroundDispatcher = ExecutorDispatcher(backgroundExecutorService)

  /** Alias of backgroundDispatcher, on the same background executor. */
  val lightweightDispatcher = ExecutorDispatcher(backgroundExecutorService)

  /**
   * Property initializers and init blocks run in declaration order, so this runs after the first
   * two dispatchers exist and before blockingDispatcher.
   */
  init {
    Tasks.create(null)
  }

  /** Dispatcher on the blocking executor. */
  val blockingDispatcher = ExecutorDispatcher(blockingExecutorService)
}
