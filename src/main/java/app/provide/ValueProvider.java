package app.provide;

/** A provider that the application component hands on to the bindings it builds. */
public interface ValueProvider<T> extends javax.inject.Provider<T> {
}
