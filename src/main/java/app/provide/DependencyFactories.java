package app.provide;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/** The component's scoped providers. */
public final class DependencyFactories {
    private DependencyFactories() {
    }

    /** Builds the value on the first get() and hands that same value out after. */
    public static <T> ValueProvider<T> cached(Provider<T> provider) {
        Provider<T> once = DoubleCheck.provider(provider);
        return once::get;
    }

    /** Hands the provider on unresolved: its value is built on the first get() and kept. */
    public static <T> ValueProvider<T> lazy(Provider<T> provider) {
        return cached(provider);
    }
}
