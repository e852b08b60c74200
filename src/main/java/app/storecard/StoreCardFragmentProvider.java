/*
 * Dagger factory that builds a new StoresControlMapFragment on each get(), casting the wrapped
 * provider's value to ViewModelProvider.Factory; any other type makes the cast throw.
 */
package app.storecard;

import androidx.lifecycle.ViewModelProvider;

import app.store.control.StoresControlMapFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoreCardFragmentProvider implements Factory {
    public final Provider factoryProvider;

    public StoreCardFragmentProvider(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        return new StoresControlMapFragment((ViewModelProvider.Factory) factoryProvider.get());
    }
}
