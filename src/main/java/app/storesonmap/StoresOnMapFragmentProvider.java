/*
 * Dagger factory for StoresOnMapFragment: each get() fetches the factory from the wrapped provider
 * again and builds a new fragment, so no instance is shared between calls.
 */
package app.storesonmap;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.store_on_map.StoresOnMapFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoresOnMapFragmentProvider implements Factory {
    public final Provider factoryProvider;

    public StoresOnMapFragmentProvider(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        return new StoresOnMapFragment((ViewModelProvider.Factory) factoryProvider.get());
    }
}
