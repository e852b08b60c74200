/*
 * Builds a new AcquaintanceFragment on every get call and passes it a ViewModelProvider.Factory
 * fetched fresh from the wrapped provider, which must yield that type.
 */
package app.acquaintance;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.acquaintance.AcquaintanceFragment;


public final class AcquaintanceFragmentProvider implements Provider {
    public final Provider factoryProvider;

    public AcquaintanceFragmentProvider(Provider provider) {
        this.factoryProvider = provider;
    }

    @Override // Provider
    public final Object get() {
        return new AcquaintanceFragment((ViewModelProvider.Factory) this.factoryProvider.get());
    }
}
