/*
 * Builds the home screen for the injector from two providers, both read again on every get(). The
 * first gives the fragment's own view-model factory, and the second gives the application-wide
 * GlobalViewModelFactory.
 */
package app.home;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import app.cart.BaseCartFragment;
import app.di2.GlobalViewModelFactory;

import com.quarovex.saas.ma.ui.home.HomeFragment;

public final class HomeFragmentProvider implements Provider {
    public final Provider factoryProvider;

    public final Provider dependencyProvider;

    public HomeFragmentProvider(Provider factoryProvider, Provider dependencyProvider) {
        this.factoryProvider = factoryProvider;
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * Each call builds a new fragment; the shared view-model factory is set after construction.
     */
    @Override
    public final Object get() {
        BaseCartFragment homeFragment = new HomeFragment((ViewModelProvider.Factory) factoryProvider.get());
        // Reached through the BaseCartFragment type, so the binding field is declared there or in
        // a supertype; a wrong provider type fails this cast at get().
        homeFragment.binding = (GlobalViewModelFactory) dependencyProvider.get();
        return homeFragment;
    }
}
