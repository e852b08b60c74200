/*
 * Builds a new LormeNiaFragment on every get call and passes it a ViewModelProvider.Factory
 * fetched fresh from the wrapped provider, which must yield that type.
 */
package app.lormenia;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.what_if_details.LormeNiaFragment;


public final class LormeNiaFragmentProvider implements Provider {
    public final Provider factoryProvider;

    public LormeNiaFragmentProvider(Provider provider) {
        this.factoryProvider = provider;
    }

    @Override // Provider
    public final Object get() {
        return new LormeNiaFragment((ViewModelProvider.Factory) this.factoryProvider.get());
    }
}
