/*
 * Turns untyped providers into a session repository on request. The constructor packs them into an
 * array in argument order. Each get() reads every slot through at(), casts it by position and
 * hands the values to the repository's constructor. Nothing is cached, so each get() builds a
 * fresh repository from what the providers return at that moment.
 */
package app.checkout;

import api.ApiService;
import app.dao.CacheDao;
import app.dao.ClientDao;
import app.dao.CurrentCityDao;
import app.dao.OrderDao;
import app.dao.PushTokenClearDao;
import app.dao.RemoteMetaDao;
import app.flow3.DeviceIdProvider;
import javax.inject.Provider;

/**
 * Builds the session repository from its thirteen providers, given in its constructor's order.
 */
public final class CoreRepositoryBinding implements Provider<SessionRepository> {
    /**
     * Slot i holds argument p(i+1); get() relies on that order.
     */
    private final Provider<?>[] providers;

    public CoreRepositoryBinding(Provider<?> p1, Provider<?> p2, Provider<?> p3, Provider<?> p4, Provider<?> p5, Provider<?> p6, Provider<?> p7, Provider<?> p8, Provider<?> p9, Provider<?> p10, Provider<?> p11, Provider<?> p12, Provider<?> p13) {
        this.providers = new Provider<?>[] {p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13};
    }

    /**
     * Asks the provider anew on every call.
     */
    private Object at(int index) {
        return providers[index].get();
    }

    @Override
    public SessionRepository get() {
        // A provider in the wrong slot surfaces here as a ClassCastException, not at construction.
        return new SessionRepository((AccountSession) at(0), (DeviceIdProvider) at(1), (CurrentCityDao) at(2), (ClientDao) at(3), (OrderDao) at(4), (ParameterRepository) at(5), (CartSyncManager) at(6), (RemoteMetaDao) at(7), (CacheDao) at(8), (PushTokenClearDao) at(9), (ApiService) at(10), (PreferencesStore) at(11), (DeviceRegistrar) at(12));
    }
}
