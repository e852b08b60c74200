package app.cyrilia;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.how_to_order.CyriLiaFragment;

public final class CyriLiaFragmentProvider implements Provider {
    public final Provider factoryProvider;

    public CyriLiaFragmentProvider(Provider provider) {
        this.factoryProvider = provider;
    }

    /**
     * Each call builds a new fragment; the provider must supply a ViewModelProvider.Factory or the
     * cast throws.
     */
    @Override // Provider
    public final Object get() {
        return new CyriLiaFragment((ViewModelProvider.Factory) this.factoryProvider.get());
    }
}
