/*
 * Adapts three kinds of target to Executor, and the variant picks the route. A runnable is posted
 * to a MessageHandler, scheduled on an ExecutorHolder's scheduler, or wrapped and forwarded to
 * another Executor.
 */
package app.executors;

import app.handler.MessageHandler;

import app.runnable.RunnableWrapper;

import android.os.Looper;

import app.analytics3.ExecutorHolder;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    // Selects how execute() hands off the runnable
    public final int variant;
    public final Object target;

    /**
     * The target must have the type that this variant's branch in execute casts to, or execute
     * throws ClassCastException.
     */
    public HandlerExecutor(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    public HandlerExecutor(Looper looper) {
        this.variant = 0;
        this.target = new MessageHandler(looper, 3);
    }

    /**
     * Posts work onto the main thread's looper; variant 3 takes the default branch in execute.
     */
    public HandlerExecutor() {
        this.variant = 3;
        MessageHandler messageHandler = new MessageHandler(Looper.getMainLooper(), 7, false);
        Looper.getMainLooper();
        this.target = messageHandler;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.variant) {
            case 0:
                ((MessageHandler) this.target).post(runnable);
                return;
            case 1:
                ((ExecutorHolder) this.target).getScheduler().schedule(runnable);
                return;
            case 2:
                ((Executor) this.target).execute(new RunnableWrapper(2, runnable));
                return;
            default:
                ((MessageHandler) this.target).post(runnable);
                return;
        }
    }
}
