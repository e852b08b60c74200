package app.reviews.ui;

import androidx.lifecycle.ViewModelProvider;

import app.inject.DependencyFactory;
import app.inject.FactoryProvider;

public final class ViewModelFactoryProvider implements DependencyFactory {
    public final FactoryProvider factoryProvider;

    public ViewModelFactoryProvider(FactoryProvider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    /**
     * Builds a new fragment on every call. The provided object must be a
     * ViewModelProvider.Factory, or the cast throws.
     */
    @Override
    public Object get() {
        return new ReviewsAwaitFragment(
                (ViewModelProvider.Factory) this.factoryProvider.get()
        );
    }
}
