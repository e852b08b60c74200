/*
 * Holds the outcome of an asynchronous operation, either a result or an exception, guarded by
 * lock, along with the CompletionNotifiers waiting for it. Readers take the lock so they see state
 * written by whichever code completes the task. addListener queues a notifier while the task is
 * incomplete and dispatches it at once otherwise; notifyListeners dispatches every queued notifier
 * and then sets the list to null.
 */
package app.tasks;

import com.huawei.hms.common.ApiException;

import app.tasks.api.LocationTask;

import java.util.ArrayList;

public final class TaskImpl extends LocationTask {
   public boolean complete;
   public volatile boolean canceled;
   public Object result;
   public Exception exception;
   public final Object lock = new Object();
   public ArrayList listeners = new ArrayList();

   @Override
   public final Exception getException() {
      synchronized(this.lock) {
         return this.exception;
      }
   }

   @Override
   public final Object getResult() {
      synchronized(this.lock) {
         // A stored exception is wrapped in a RuntimeException, so callers of getResult never
         // receive it as a checked exception.
         if(this.exception != null) {
            throw new RuntimeException(this.exception);
         }

         return this.result;
      }
   }

   @Override
   public final Object getResultOrThrow() {
      synchronized(this.lock) {
         if(ApiException.class.isInstance(this.exception)) {
            // The ApiException itself is thrown rather than a wrapper
            throw sneakyThrow(ApiException.class.cast(this.exception));
         }

         if(this.exception != null) {
            throw new RuntimeException(this.exception);
         }

         return this.result;
      }
   }

   @Override
   public final boolean isComplete() {
      synchronized(this.lock) {
         return this.complete;
      }
   }

   @Override
   public final boolean isSuccessful() {
      synchronized(this.lock) {
         return this.complete && !this.canceled && this.exception == null;
      }
   }

   public final void addListener(CompletionNotifier listener) {
      boolean complete;
      // The completeness check and the add happen in one lock hold; for an already complete task,
      // dispatch runs only after the lock is released.
      synchronized(this.lock) {
         complete = this.isComplete();
         if(!complete) {
            this.listeners.add(listener);
         }
      }

      if(complete) {
         listener.dispatch(this);
      }
   }

   public final void notifyListeners() {
      synchronized(this.lock) {
         ArrayList listeners = this.listeners;
         int size = listeners.size();
         for(int i = 0; i < size; i++) {
            CompletionNotifier listener = (CompletionNotifier)listeners.get(i);

            // A throwing dispatch stops the loop and leaves later notifiers undispatched and the
            // list in place; checked exceptions are wrapped first.
            try {
               listener.dispatch(this);
            } catch (RuntimeException e) {
               throw e;
            } catch (Exception e) {
               throw new RuntimeException(e);
            }
         }

         this.listeners = null;
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
