package app.provide;

import dagger.internal.Factory;

/** A provider of one instance that already exists (the application, an assisted factory). */
public final class DependencyGraph<T> implements Factory<T>, ValueProvider<T> {
    private final T instance;

    private DependencyGraph(T instance) {
        this.instance = instance;
    }

    public static <T> DependencyGraph<T> of(T instance) {
        if (instance == null) throw new NullPointerException("instance cannot be null");
        return new DependencyGraph<>(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
