/*
 * Holds a process-wide singleton with its own ExecutorHandle, plus pool sizes derived from the
 * processor count.
 */
package app.tasks;

import app.concurrent.ExecutorHandle;

public final class TaskExecutors {
   public static final TaskExecutors INSTANCE;
   public static final int CORE_POOL_SIZE;
   public static final int MAX_POOL_SIZE;
   public final ExecutorHandle executor = new ExecutorHandle(4);

   static {
      INSTANCE = new TaskExecutors();
      int processors = Runtime.getRuntime().availableProcessors();
      // With 8 processors, the core size is 9 and the max size is 17.
      CORE_POOL_SIZE = processors + 1;
      MAX_POOL_SIZE = processors * 2 + 1;
   }
}
