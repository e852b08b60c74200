/*
 * Dagger factory that builds a new StoresControlListFragment on each get(), reading the wrapped
 * provider each time and casting its value to ViewModelProvider.Factory.
 */
package app.storephotos;

import androidx.lifecycle.ViewModelProvider;

import app.stores.control.StoresControlListFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorePhotosFragmentProvider implements Factory {
    public final Provider factoryProvider;

    public StorePhotosFragmentProvider(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        return new StoresControlListFragment((ViewModelProvider.Factory) factoryProvider.get());
    }
}
