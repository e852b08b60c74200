package app.checkout;

import android.app.Application;

import app.di.DependencyFactories;
import app.di.DependencyGraph;
import app.di.FactoryProvider;
import app.di.Provider;
import app.flow3.DeviceIdProvider;
import app.home.HomeViewModel;
import app.main.MainDependencyProvider;
import app.dao.CacheDao;
import app.dao.CurrentCityDao;
import app.dao.FeatureViewedDao;
import app.dao.NotificationDao;
import app.dao.ThanksDao;
import api.ApiService;
import ui.stores_for_order.ComponentFactory;

/**
 * The constructor used fixes kind: 0 builds a SessionRepository and 1 builds a HomeViewModel. Each
 * get() resolves its providers again and builds a new object.
 */
public final class ProviderFactory implements Provider {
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
     * For kind 0, dependencyK holds the ComponentFactory and dependencyJ the CurrentCityDao
     * provider. The parameter order here does not follow the field names.
     */
    public ProviderFactory(DependencyGraph dependencyGraph, MainDependencyProvider dependencyProvider, FactoryProvider factoryProvider, FactoryProvider factoryProvider2, FactoryProvider factoryProvider3, FactoryProvider factoryProvider4, FactoryProvider factoryProvider5, FactoryProvider factoryProvider6, ComponentFactory componentFactory, FactoryProvider factoryProvider7) {
        this.kind = 0;
        this.appProvider = dependencyGraph;
        this.dependencyC = dependencyProvider;
        this.dependencyD = factoryProvider;
        this.dependencyE = factoryProvider2;
        this.dependencyF = factoryProvider3;
        this.dependencyG = factoryProvider4;
        this.dependencyH = factoryProvider5;
        this.dependencyI = factoryProvider6;
        this.dependencyK = componentFactory;
        this.dependencyJ = factoryProvider7;
    }

    public ProviderFactory(DependencyGraph dependencyGraph, MainDependencyProvider dependencyProvider, FactoryProvider factoryProvider, FactoryProvider factoryProvider2, FactoryProvider factoryProvider3, FactoryProvider factoryProvider4, FactoryProvider factoryProvider5, FactoryProvider factoryProvider6, FactoryProvider factoryProvider7, FactoryProvider factoryProvider8) {
        this.kind = 1;
        this.appProvider = dependencyGraph;
        this.dependencyC = dependencyProvider;
        this.dependencyD = factoryProvider;
        this.dependencyE = factoryProvider2;
        this.dependencyF = factoryProvider3;
        this.dependencyG = factoryProvider4;
        this.dependencyH = factoryProvider5;
        this.dependencyI = factoryProvider6;
        // For kind 1, dependencyJ must yield the CityRepository and dependencyK the AppSettings.
        // Swapping these two assignments makes get() fail on the casts.
        this.dependencyJ = factoryProvider7;
        this.dependencyK = factoryProvider8;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // dependencyK is not resolved with get() here. It is handed over wrapped by
                // DependencyFactories.lazy.
                return new SessionRepository((Application) this.appProvider.get(), (ApiService) this.dependencyC.get(), (DeviceIdProvider) this.dependencyD.get(), (AppSettings) this.dependencyE.get(), (FeatureViewedDao) this.dependencyF.get(), (CacheDao) this.dependencyG.get(), (NotificationDao) this.dependencyH.get(), (ThanksDao) this.dependencyI.get(), DependencyFactories.lazy((ComponentFactory) this.dependencyK), (CurrentCityDao) this.dependencyJ.get());
            default:
                return new HomeViewModel((Application) this.appProvider.get(), (SessionRepository) this.dependencyC.get(), (ProductRepository) this.dependencyD.get(), (OrderRepository) this.dependencyE.get(), (BannerRepository) this.dependencyF.get(), (CartSyncManager) this.dependencyG.get(), (PromoRepository) this.dependencyH.get(), (StoreRepository) this.dependencyI.get(), (CityRepository) this.dependencyJ.get(), (AppSettings) this.dependencyK.get());
        }
    }
}
