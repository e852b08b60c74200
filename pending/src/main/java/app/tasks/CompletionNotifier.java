/*
 * Pairs one task listener with the executor it runs on and decides, once a TaskImpl is done,
 * whether that listener gets a callback. The constructor chosen sets kind: 0 for a completion
 * listener, 1 for failure, 2 for success. dispatch reads kind and the task's state, then posts a
 * TaskRunnable holding this notifier and the task to the executor.
 */
package app.tasks;

import app.concurrent.ExecutorHandle;

import app.analytics3.TaskRunnable;

import app.tasks.api.OnCompleteListener;
import app.tasks.api.OnFailureListener;
import app.tasks.api.OnSuccessListener;

import java.util.concurrent.Executor;

public final class CompletionNotifier {
   public final int kind;
   public final Object lock;
   public final Object listener;
   public final Executor executor;

   public CompletionNotifier(ExecutorHandle executor, OnCompleteListener listener) {
      this.kind = 0;
      this.lock = new Object();
      this.listener = listener;
      this.executor = executor;
   }

   public CompletionNotifier(ExecutorHandle executor, OnFailureListener listener) {
      this.kind = 1;
      this.lock = new Object();
      this.listener = listener;
      this.executor = executor;
   }

   public CompletionNotifier(ExecutorHandle executor, OnSuccessListener listener) {
      this.kind = 2;
      this.lock = new Object();
      this.listener = listener;
      this.executor = executor;
   }

   public final void dispatch(TaskImpl task) {
      switch(this.kind) {
      case 0:
         // Completion listeners run whatever the outcome.
         this.executor.execute(new TaskRunnable(this, task, 7));
         return;
      case 1:
         // Failure listeners run only for a task that is neither successful nor canceled.
         if(!task.isSuccessful() && !task.canceled) {
            this.executor.execute(new TaskRunnable(this, task, 8));
         }

         return;
      default:
         if(task.isSuccessful() && !task.canceled) {
            this.executor.execute(new TaskRunnable(this, task, 9));
         }

         return;
      }
   }
}
