/*
 * Lets a Closeable be registered as a lifecycle observer, so that close runs when the observed
 * lifecycle reaches ON_DESTROY.
 */
package app.lifecycle;

import app.release.ResourceReleaser;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

public interface CloseableLifecycleObserver extends Closeable, LifecycleObserver, ResourceReleaser {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
