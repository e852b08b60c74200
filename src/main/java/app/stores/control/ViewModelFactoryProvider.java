package app.stores.control;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;


public final class ViewModelFactoryProvider implements Provider {

    public final Provider factoryProvider;

    public ViewModelFactoryProvider(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    /**
     * Every call returns a new list tab of the pharmacy checks with the factory obtained from factoryProvider.
     * The cast fails if that provider supplies another type.
     */
    @Override
    public final Object get() {
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) factoryProvider.get();
        return new StoresControlListFragment(factory);
    }
}
