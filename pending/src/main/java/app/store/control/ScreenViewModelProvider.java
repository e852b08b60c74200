package app.store.control;

import androidx.lifecycle.ViewModelProvider;

import di.FactoryProvider;
import di.Provider;

public final class ScreenViewModelProvider implements Provider {
    public final FactoryProvider factoryProvider;

    public ScreenViewModelProvider(FactoryProvider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new fragment; a non-Factory result makes the cast throw.
        return new StoresControlMapFragment((ViewModelProvider.Factory) factoryProvider.get());
    }
}
