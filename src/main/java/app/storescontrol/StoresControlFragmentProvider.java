/*
 * Dagger factory for StoresControlFragment: each get() reads the wrapped provider again, casts the
 * value to ViewModelProvider.Factory and builds a new fragment with it.
 */
package app.storescontrol;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoresControlFragmentProvider implements Factory {
    public final Provider factoryProvider;

    public StoresControlFragmentProvider(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        return new StoresControlFragment((ViewModelProvider.Factory) factoryProvider.get());
    }
}
