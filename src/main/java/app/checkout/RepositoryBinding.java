/*
 * Builds one of three repositories on request from the same nine untyped providers. Which one is
 * decided by the kind fixed at construction. Each get() casts the slots by position for that
 * kind's constructor and returns a new instance typed only as Object. The caller must therefore
 * order the providers for the chosen kind.
 */
package app.checkout;

import android.app.Application;

import api.ApiService;
import app.dao.ClientDao;
import app.dao.CurrentCityDao;
import app.dao.ItemsDao;
import app.dao.OrderDao;
import app.dao.PushTokenClearDao;
import app.dao.PushTokenDao;
import app.dao.RemoteMetaDao;
import app.flow3.DeviceIdProvider;
import javax.inject.Provider;
import location.LocationPermissionChecker;

/**
 * Builds one of three repositories from nine providers given in its constructor's order: kind 0
 * the cart sync manager, 1 the check repository, any other kind the city repository.
 */
public final class RepositoryBinding implements Provider<Object> {
    /**
     * Slot i holds argument p(i+1).
     */
    private final Provider<?>[] providers;
    /**
     * Fixed for the binding's life; every get() takes the same branch.
     */
    private final int kind;

    public RepositoryBinding(Provider<?> p1, Provider<?> p2, Provider<?> p3, Provider<?> p4, Provider<?> p5, Provider<?> p6, Provider<?> p7, Provider<?> p8, Provider<?> p9, int kind) {
        this.providers = new Provider<?>[] {p1, p2, p3, p4, p5, p6, p7, p8, p9};
        this.kind = kind;
    }

    private Object at(int index) {
        return providers[index].get();
    }

    @Override
    public Object get() {
        // Slots mean different types per kind: slot 7 is the ApiService for kind 0, the
        // CartSyncManager for 1 and the DeviceRegistrar otherwise.
        switch (kind) {
            case 0:
                return new CartSyncManager((Application) at(0), (DeviceIdProvider) at(1), (AccountSession) at(2), (RemoteMetaDao) at(3), (ItemsDao) at(4), (CurrentCityDao) at(5), (OrderDao) at(6), (ApiService) at(7), (PreferencesStore) at(8));
            case 1:
                return new CheckRepository((LocationPermissionChecker) at(0), (DeviceIdProvider) at(1), (CurrentCityDao) at(2), (ItemsDao) at(3), (ClientDao) at(4), (ApiService) at(5), (AccountSession) at(6), (CartSyncManager) at(7), (DeviceRegistrar) at(8));
            default:
                // Every kind other than 0 and 1, negative ones included, lands here.
                return new CityRepository((LocationPermissionChecker) at(0), (DeviceIdProvider) at(1), (CurrentCityDao) at(2), (PushTokenClearDao) at(3), (PushTokenDao) at(4), (ClientDao) at(5), (AccountSession) at(6), (DeviceRegistrar) at(7), (ApiService) at(8));
        }
    }
}
