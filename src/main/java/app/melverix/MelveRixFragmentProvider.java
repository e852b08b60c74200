/*
 * Dagger factory that builds a new MelveRixFragment on each get, handing it the view model factory
 * that its provider supplies.
 */
package app.melverix;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.orders_on_map.MelveRixFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MelveRixFragmentProvider implements Factory {
    public final Provider factoryProvider;

    public MelveRixFragmentProvider(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // The provider must supply a ViewModelProvider.Factory, or this cast throws.
        return new MelveRixFragment((ViewModelProvider.Factory) factoryProvider.get());
    }
}
