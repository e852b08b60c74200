package app.menu;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.menu.MenuFragment;

public final class MenuFragmentProvider implements Provider {
    public final Provider factoryProvider;

    public MenuFragmentProvider(Provider provider) {
        this.factoryProvider = provider;
    }

    /**
     * Each call builds a new fragment; the provider must supply a ViewModelProvider.Factory or the
     * cast throws.
     */
    @Override // Provider
    public final Object get() {
        return new MenuFragment((ViewModelProvider.Factory) this.factoryProvider.get());
    }
}
