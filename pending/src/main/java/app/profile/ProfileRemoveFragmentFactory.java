package app.profile;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.profile_remove.ProfileRemoveFragment;

import provider.FactoryProvider;

import provider.Provider;

public final class ProfileRemoveFragmentFactory implements Provider {
    public final FactoryProvider factoryProvider;

    public ProfileRemoveFragmentFactory(FactoryProvider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // Every get() builds a new fragment around the factory fetched from the provider. A
        // non-factory value throws ClassCastException.
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) factoryProvider.get();
        return new ProfileRemoveFragment(factory);
    }
}
