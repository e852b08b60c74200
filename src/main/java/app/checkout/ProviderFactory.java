/*
 * Assembles either the device registrar or the home screen's view model from providers held in
 * generic FactoryProvider fields, the first being the dependency graph that yields the
 * Application. Each get() casts every provider's result to the type its position requires, so a
 * provider wired into the wrong slot fails only when get() runs. Only the kind-0 branch passes a
 * dependency unresolved, handing the component factory to DependencyFactories.lazy instead of
 * calling get on it.
 */
package app.checkout;

import android.app.Application;

import app.provide.DependencyFactories;
import app.provide.DependencyGraph;
import app.di.FactoryProvider;
import javax.inject.Provider;
import app.flow3.DeviceIdProvider;
import app.home.HomeViewModel;
import app.dao.CacheDao;
import app.dao.CurrentCityDao;
import app.dao.FeatureViewedDao;
import app.dao.NotificationDao;
import app.dao.ThanksDao;
import api.ApiService;
import ui.stores_for_order.KodeinFactory;

/**
 * The constructor used fixes kind: 0 builds a DeviceRegistrar and 1 builds a HomeViewModel. Each
 * get() resolves its providers again and builds a new object.
 */
public final class ProviderFactory implements Provider {
    /**
     * Fixed by whichever constructor runs and read only by get().
     */
    public final int kind;
    public final FactoryProvider appProvider;
    public final FactoryProvider dependencyC;
    public final FactoryProvider dependencyD;
    public final FactoryProvider dependencyE;
    public final FactoryProvider dependencyF;
    public final FactoryProvider dependencyG;
    public final FactoryProvider dependencyH;
    public final FactoryProvider dependencyI;
    public final FactoryProvider dependencyK;
    public final FactoryProvider dependencyJ;

    /**
     * For kind 0, dependencyK holds the ComponentFactory and dependencyJ the CacheDao
     * provider. The parameter order here does not follow the field names.
     */
    public ProviderFactory(DependencyGraph dependencyGraph, FactoryProvider dependencyProvider, FactoryProvider factoryProvider, FactoryProvider factoryProvider2, FactoryProvider factoryProvider3, FactoryProvider factoryProvider4, FactoryProvider factoryProvider5, FactoryProvider factoryProvider6, KodeinFactory componentFactory, FactoryProvider factoryProvider7) {
        // Overload resolution picks this constructor when the ninth argument is statically typed
        // as KodeinFactory, since that type is stored in a FactoryProvider field and is therefore
        // the more specific match; a plain FactoryProvider in that position selects the kind-1
        // constructor instead.
        this.kind = 0;
        this.appProvider = dependencyGraph;
        this.dependencyC = dependencyProvider;
        this.dependencyD = factoryProvider;
        this.dependencyE = factoryProvider2;
        this.dependencyF = factoryProvider3;
        this.dependencyG = factoryProvider4;
        this.dependencyH = factoryProvider5;
        this.dependencyI = factoryProvider6;
        // Kept as-is; get() casts it back to KodeinFactory rather than resolving it.
        this.dependencyK = componentFactory;
        this.dependencyJ = factoryProvider7;
    }

    /**
     * For kind 1 every slot, including the last two, is resolved eagerly in get().
     */
    public ProviderFactory(DependencyGraph dependencyGraph, FactoryProvider dependencyProvider, FactoryProvider factoryProvider, FactoryProvider factoryProvider2, FactoryProvider factoryProvider3, FactoryProvider factoryProvider4, FactoryProvider factoryProvider5, FactoryProvider factoryProvider6, FactoryProvider factoryProvider7, FactoryProvider factoryProvider8) {
        this.kind = 1;
        this.appProvider = dependencyGraph;
        this.dependencyC = dependencyProvider;
        this.dependencyD = factoryProvider;
        this.dependencyE = factoryProvider2;
        this.dependencyF = factoryProvider3;
        this.dependencyG = factoryProvider4;
        this.dependencyH = factoryProvider5;
        this.dependencyI = factoryProvider6;
        // For kind 1, dependencyJ must yield the CityRepository and dependencyK the PreferencesStore.
        // Swapping these two assignments makes get() fail on the casts.
        this.dependencyJ = factoryProvider7;
        this.dependencyK = factoryProvider8;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // dependencyC yields the ApiService here but the DeviceRegistrar in the kind-1
                // branch, so the same field changes role with the tag.
                return new DeviceRegistrar((Application) this.appProvider.get(), (ApiService) this.dependencyC.get(), (DeviceIdProvider) this.dependencyD.get(), (PreferencesStore) this.dependencyE.get(), (ThanksDao) this.dependencyF.get(), (CurrentCityDao) this.dependencyG.get(), (FeatureViewedDao) this.dependencyH.get(), (NotificationDao) this.dependencyI.get(), DependencyFactories.lazy((KodeinFactory) this.dependencyK), (CacheDao) this.dependencyJ.get());
            default:
                // All ten providers are resolved on every call, so each call returns a new
                // HomeViewModel built from freshly resolved dependencies.
                return new HomeViewModel((Application) this.appProvider.get(), (DeviceRegistrar) this.dependencyC.get(), (SessionRepository) this.dependencyD.get(), (OrderRepository) this.dependencyE.get(), (CityDataSource) this.dependencyF.get(), (CartSyncManager) this.dependencyG.get(), (ParameterRepository) this.dependencyH.get(), (AdviceFavoriteUseCase) this.dependencyI.get(), (CityRepository) this.dependencyJ.get(), (PreferencesStore) this.dependencyK.get());
        }
    }
}
