package app.theme;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.theme.ThemeFragment;

public final class ThemeFragmentProvider implements Provider {
    public final Provider factoryProvider;

    public ThemeFragmentProvider(Provider provider) {
        this.factoryProvider = provider;
    }

    /**
     * Each call builds a new fragment; the provider must supply a ViewModelProvider.Factory or the
     * cast throws.
     */
    @Override // Provider
    public final Object get() {
        return new ThemeFragment((ViewModelProvider.Factory) this.factoryProvider.get());
    }
}
