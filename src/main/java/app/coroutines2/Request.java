/*
 * Bundles six providers, each stored once by the constructor as a public final field; the class
 * never calls get on any of them, so whoever reads a field fetches what it supplies.
 */
package app.coroutines2;

import javax.inject.Provider;

/**
 * The providers of the order confirmation view model's dependencies.
 */
public final class Request {
    public final Provider<?> applicationProvider;
    public final Provider<?> orderRepositoryProvider;
    public final Provider<?> stockCheckRepositoryProvider;
    public final Provider<?> orderCheckRepositoryProvider;
    public final Provider<?> sessionRepositoryProvider;
    public final Provider<?> parameterRepositoryProvider;

    /**
     * Arguments are stored by position, and all share the type Provider<?>, so swapped arguments
     * still compile.
     */
    public Request(Provider<?> applicationProvider, Provider<?> orderRepositoryProvider, Provider<?> stockCheckRepositoryProvider, Provider<?> orderCheckRepositoryProvider, Provider<?> sessionRepositoryProvider, Provider<?> parameterRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.stockCheckRepositoryProvider = stockCheckRepositoryProvider;
        this.orderCheckRepositoryProvider = orderCheckRepositoryProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.parameterRepositoryProvider = parameterRepositoryProvider;
    }
}
