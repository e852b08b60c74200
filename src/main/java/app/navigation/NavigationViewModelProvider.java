/*
 * Keeps the six providers in one array, and on each get reads them by index, casting each value to
 * its constructor parameter's type.
 */
package app.navigation;

import android.app.Application;
import app.checkout.CartSyncManager;
import app.checkout.CitiesRepository;
import app.checkout.CityRepository;
import app.checkout.DeviceRegistrar;
import app.checkout.PreferencesStore;
import javax.inject.Provider;

/** Builds the navigation host's view model from the six providers the component hands it, in its constructor's order. */
public final class NavigationViewModelProvider implements Provider<NavigationViewModel> {
    private final Provider<?>[] providers;

    public NavigationViewModelProvider(Provider<?> application, Provider<?> appRepository, Provider<?> regionsRepository,
            Provider<?> itemsRepository, Provider<?> dialogsRepository, Provider<?> preferences) {
        // The array's order must match the indices get reads: a provider out of place reaches the
        // wrong parameter, and its cast can throw.
        this.providers = new Provider<?>[] {application, appRepository, regionsRepository, itemsRepository, dialogsRepository, preferences};
    }

    @Override
    public NavigationViewModel get() {
        // Each call asks every provider again and builds a new view model; whether the
        // repositories are shared depends on the providers.
        return new NavigationViewModel((Application) providers[0].get(), (DeviceRegistrar) providers[1].get(), (CityRepository) providers[2].get(),
                (CartSyncManager) providers[3].get(), (CitiesRepository) providers[4].get(), (PreferencesStore) providers[5].get());
    }
}
