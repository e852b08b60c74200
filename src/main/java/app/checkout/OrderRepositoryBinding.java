/*
 * Turns untyped providers into an order repository on request. The constructor stores them in an
 * array in argument order. Each get() pulls every slot through at(), casts it by position and
 * passes the values to the repository's constructor. No instance is kept, so each call builds a
 * new repository.
 */
package app.checkout;

import android.app.Application;

import api.ApiService;
import app.dao.ClientDao;
import app.dao.CurrentCityDao;
import app.dao.ItemsDao;
import app.dao.OrderDao;
import app.dao.PushTokenClearDao;
import app.dao.RemoteMetaDao;
import app.flow3.DeviceIdProvider;
import com.quarovex.data.db.MaDatabase;
import javax.inject.Provider;
import location.LocationPermissionChecker;

/**
 * Builds the order repository from its fifteen providers, given in its constructor's order.
 */
public final class OrderRepositoryBinding implements Provider<OrderRepository> {
    /**
     * Index i holds argument p(i+1), matching the casts in get().
     */
    private final Provider<?>[] providers;

    public OrderRepositoryBinding(Provider<?> p1, Provider<?> p2, Provider<?> p3, Provider<?> p4, Provider<?> p5, Provider<?> p6, Provider<?> p7, Provider<?> p8, Provider<?> p9, Provider<?> p10, Provider<?> p11, Provider<?> p12, Provider<?> p13, Provider<?> p14, Provider<?> p15) {
        this.providers = new Provider<?>[] {p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15};
    }

    /**
     * Calls the provider on every use; nothing is cached here.
     */
    private Object at(int index) {
        return providers[index].get();
    }

    @Override
    public OrderRepository get() {
        // For example, p1 must supply the Application and p15 the account session; a swapped pair
        // throws ClassCastException only when get() runs.
        return new OrderRepository((Application) at(0), (LocationPermissionChecker) at(1), (DeviceIdProvider) at(2), (CartSyncManager) at(3), (MaDatabase) at(4), (RemoteMetaDao) at(5), (ClientDao) at(6), (OrderDao) at(7), (PushTokenClearDao) at(8), (CurrentCityDao) at(9), (ItemsDao) at(10), (ApiService) at(11), (DeviceRegistrar) at(12), (PreferencesStore) at(13), (AccountSession) at(14));
    }
}
