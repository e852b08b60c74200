package app.stores.control;

import androidx.lifecycle.ViewModelProvider;

import inject.FactoryProvider;
import inject.ValueProvider;

public final class ViewModelFactoryProvider implements ValueProvider {

    public final FactoryProvider factoryProvider;

    public ViewModelFactoryProvider(FactoryProvider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    /**
     * Every call returns a new CatalogFragment2 with the factory obtained from factoryProvider.
     * The cast fails if that provider supplies another type.
     */
    @Override
    public final Object get() {
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) factoryProvider.get();
        return new CatalogFragment2(factory);
    }
}
