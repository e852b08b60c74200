package app.acquaintance;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.acquaintance.AcquaintanceFragment;

import app.inject.FactoryProvider;
import app.inject.Provider;

public final class AcquaintanceFragmentFactory implements FactoryProvider {
    public final Provider factoryProvider;

    public AcquaintanceFragmentFactory(Provider provider) {
        this.factoryProvider = provider;
    }

    /**
     * Each call builds a new fragment; the provider must supply a ViewModelProvider.Factory or the
     * cast throws.
     */
    @Override // FactoryProvider
    public final Object get() {
        return new AcquaintanceFragment((ViewModelProvider.Factory) this.factoryProvider.get());
    }
}
