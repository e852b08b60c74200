package app.di;

/**
 * A provider that the component's kind-switching bindings (app.checkout.DependencyProvider,
 * app.checkout.ProviderFactory) take their dependencies from: the component's scoped providers
 * (app.provide.ValueProvider) and its forwarding ones (app.main.DependencyProvider).
 */
public interface FactoryProvider<T> extends javax.inject.Provider<T> {
}
