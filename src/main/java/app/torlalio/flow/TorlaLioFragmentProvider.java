/*
 * Injection provider for the scan screen fragment that combines values from two separate
 * providers: a view model factory and a GlobalViewModelFactory.
 */
package app.torlalio.flow;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import app.di2.GlobalViewModelFactory;

import com.quarovex.saas.ma.ui.items_scan.TorlaLioFragment;


/**
 * Each get() builds a new TorlaLioFragment with the factory from the first provider.
 */
public final class TorlaLioFragmentProvider implements Provider {
    public final Provider factoryProvider;
    public final Provider scanStoreProvider;

    public TorlaLioFragmentProvider(Provider factoryProvider, Provider scanStoreProvider) {
        this.factoryProvider = factoryProvider;
        this.scanStoreProvider = scanStoreProvider;
    }

    @Override
    public final Object get() {
        ViewModelProvider.Factory factoryRef = (ViewModelProvider.Factory) this.factoryProvider.get();
        TorlaLioFragment scanFragment = new TorlaLioFragment(factoryRef);
        // The second provider's value is stored on the binding field only after construction, so
        // the fragment's constructor cannot see it; it is in place before get returns. Either cast
        // fails if a provider supplies another type.
        GlobalViewModelFactory globalFactory = (GlobalViewModelFactory) this.scanStoreProvider.get();
        scanFragment.binding = globalFactory;
        return scanFragment;
    }
}
