/*
 * Provider that builds a new ReviewsAwaitFragment on every get. It first resolves the wrapped
 * provider and casts the result to ViewModelProvider.Factory, so a value of any other type throws
 * ClassCastException there.
 */
package app.reviews.ui;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;


public final class ViewModelFactoryProvider implements Provider {
    public final Provider factoryProvider;

    public ViewModelFactoryProvider(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public Object get() {
        return new ReviewsAwaitFragment(
                (ViewModelProvider.Factory) this.factoryProvider.get()
        );
    }
}
