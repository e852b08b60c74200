/*
 * Supplies a new StoresControlMapFragment on each get call, built with a ViewModel factory fetched
 * from the wrapped provider at that moment.
 */
package app.store.control;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;


public final class ScreenViewModelProvider implements Provider {
    public final Provider factoryProvider;

    public ScreenViewModelProvider(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        return new StoresControlMapFragment((ViewModelProvider.Factory) factoryProvider.get());
    }
}
