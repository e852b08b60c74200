/*
 * Creates one of four app objects on each get(), selected by the tag, by resolving five providers
 * and passing their results positionally to the chosen constructor. The fields carry no fixed
 * meaning: what each provider must yield depends on the tag, and a mismatch fails only at the cast
 * inside get().
 */
package app.checkout;

import android.app.Application;

import api.ApiService;
import app.dao.CacheDao;
import app.dao.CurrentCityDao;
import app.dao.PushTokenClearDao;
import app.di.FactoryProvider;
import javax.inject.Provider;
import app.flow3.DeviceIdProvider;
import app.itemdetails.ItemDetailsViewModel;
import app.startup2.SplashViewModel;
import location.LocationPermissionChecker;

public final class DependencyProvider implements Provider {
    public final int kind;
    public final FactoryProvider dependencyB;
    public final FactoryProvider dependencyC;
    public final FactoryProvider dependencyD;
    public final FactoryProvider dependencyE;
    public final FactoryProvider dependencyF;

    /**
     * The tag is the last argument, after the five providers.
     */
    public DependencyProvider(FactoryProvider dependencyB, FactoryProvider dependencyC, FactoryProvider dependencyD, FactoryProvider dependencyE, FactoryProvider dependencyF, int kind) {
        this.kind = kind;
        this.dependencyB = dependencyB;
        this.dependencyC = dependencyC;
        this.dependencyD = dependencyD;
        this.dependencyE = dependencyE;
        this.dependencyF = dependencyF;
    }

    @Override
    public final Object get() {
        // No instance is cached, so every call resolves all five providers again and returns a new
        // object; for example dependencyB must yield a LocationPermissionChecker under tag 0 but
        // an Application under tag 1 or any tag above 2.
        switch (kind) {
            case 0:
                return new AddressSync((LocationPermissionChecker) this.dependencyB.get(), (AccountSession) this.dependencyC.get(), (CurrentCityDao) this.dependencyD.get(), (CacheDao) this.dependencyE.get(), (ApiService) this.dependencyF.get());
            case 1:
                return new StoreDependencies((Application) this.dependencyB.get(), (LocationPermissionChecker) this.dependencyC.get(), (ApiService) this.dependencyD.get(), (CurrentCityDao) this.dependencyE.get(), (PushTokenClearDao) this.dependencyF.get());
            case 2:
                return new ItemDetailsViewModel((CityRepository) this.dependencyB.get(), (CartSyncManager) this.dependencyC.get(), (SessionRepository) this.dependencyD.get(), (FavoriteUpdater) this.dependencyE.get(), (DeviceRegistrar) this.dependencyF.get());
            // Any tag other than 0, 1 or 2 builds a SplashViewModel.
            default:
                return new SplashViewModel((Application) this.dependencyB.get(), (CityRepository) this.dependencyC.get(), (DeviceRegistrar) this.dependencyD.get(), (DeviceIdProvider) this.dependencyE.get(), (PreferencesStore) this.dependencyF.get());
        }
    }
}
