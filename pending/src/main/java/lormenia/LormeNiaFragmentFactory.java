package lormenia;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.what_if_details.LormeNiaFragment;

import app.inject.FactoryProvider;
import app.inject.Provider;

public final class LormeNiaFragmentFactory implements FactoryProvider {
    public final Provider factoryProvider;

    public LormeNiaFragmentFactory(Provider provider) {
        this.factoryProvider = provider;
    }

    /**
     * Each call builds a new fragment; the provider must supply a ViewModelProvider.Factory or the
     * cast throws.
     */
    @Override // FactoryProvider
    public final Object get() {
        return new LormeNiaFragment((ViewModelProvider.Factory) this.factoryProvider.get());
    }
}
