/*
 * Creates threads in one of two naming styles chosen at construction. Variant 1 counts threads
 * itself and gives each a numbered name. Variant 0 asks the platform default factory for a thread
 * that runs the wrapped runnable, and gives every thread the same name.
 */
package app.executors;

import app.runnable.RunnableWrapper;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    // 1: numbered thread names, otherwise a fixed name on the default factory
    public final int variant;
    public final Object delegate;
    public final String namePrefix;

    public NamedThreadFactory(String str, int i) {
        this.variant = i;
        switch (i) {
            case 1:
                this.delegate = new AtomicInteger(1);
                this.namePrefix = str;
                return;
            default:
                this.delegate = Executors.defaultThreadFactory();
                this.namePrefix = str;
                return;
        }
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.variant) {
            case 0:
                Thread newThread = ((ThreadFactory) this.delegate).newThread(new RunnableWrapper(1, runnable));
                newThread.setName(this.namePrefix);
                return newThread;
            default:
                // getAndIncrement starts at 1, so a prefix of "io" yields io-1, then io-2.
                return new Thread(runnable, this.namePrefix + "-" + ((AtomicInteger) this.delegate).getAndIncrement());
        }
    }
}
