/*
 * Provider that builds a new ProfileRemoveFragment on every get call, passing it a
 * ViewModelProvider.Factory fetched fresh from the wrapped provider. The cast fails if that
 * provider returns another type.
 */
package app.profileremove;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.profile_remove.ProfileRemoveFragment;



public final class ProfileRemoveFragmentProvider implements Provider {
    public final Provider factoryProvider;

    public ProfileRemoveFragmentProvider(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) factoryProvider.get();
        return new ProfileRemoveFragment(factory);
    }
}
