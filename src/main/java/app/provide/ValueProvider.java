package app.provide;

/** A provider that the application component hands on to the bindings it builds. */
public interface ValueProvider<T> extends app.di.FactoryProvider<T> {
}
