package app.whatif;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.what_if.WhatIfFragment;

public final class WhatIfFragmentProvider implements Provider {
    public final Provider factoryProvider;

    public WhatIfFragmentProvider(Provider provider) {
        this.factoryProvider = provider;
    }

    /**
     * Each call builds a new fragment; the provider must supply a ViewModelProvider.Factory or the
     * cast throws.
     */
    @Override // Provider
    public final Object get() {
        return new WhatIfFragment((ViewModelProvider.Factory) this.factoryProvider.get());
    }
}
