/*
 * Builds one of eleven objects from three injected providers, with classId, fixed at construction,
 * choosing which. get() pulls one value from each provider in turn, casts it to the type the
 * chosen constructor expects, and returns a new instance on each call. The providers must be given
 * in the positions that classId expects. A mismatch only shows up as a ClassCastException when
 * get() runs, not at construction.
 */
package app.torlalio.flow;

import javax.inject.Provider;

import app.checkout.AccountSession;
import app.checkout.AddressSync;
import app.checkout.AdviceFavoriteUseCase;
import app.checkout.ApiServiceHolder;
import app.checkout.AppServices;
import app.checkout.BarcodeScannerFactory;
import app.checkout.CartSyncManager;
import app.checkout.CitiesRepository;
import app.checkout.CityRepository;
import app.checkout.DeviceRegistrar;
import app.checkout.FavoriteUpdater;
import app.checkout.OrderCheckRepository;
import app.checkout.OrderRepository;
import app.checkout.ParameterRepository;
import app.checkout.SessionRepository;
import app.checkout.StoreDependencies;

import cart.items.CartViewModel;

import app.chat.ChatViewModel;

import app.dao.AdviceViewedDao;
import app.dao.CurrentCityDao;

import app.flow3.DeviceIdProvider;

import app.flow4.OrdersViewModel;

import app.itemquestion.ItemQuestionViewModel;

import app.itemssearch.SearchViewModel;

import app.menu.MenuViewModel;

import app.jalrorio.JalroRioViewModel;

import api.ApiService;


import location.LocationPermissionChecker;

public final class DependencyProvider implements Provider {
    /**
     * Picks the branch in get(): values 0 to 9 choose a specific class, and any other value builds
     * a CartViewModel.
     */
    public final int classId;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    /**
     * classId comes last, but it alone decides how the three providers are cast and used.
     */
    public DependencyProvider(Provider first, Provider second, Provider third, int classId) {
        this.classId = classId;
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
    }

    @Override
    public final Object get() {
        switch (this.classId) {
            case 0:
                // Each provider is called exactly once per get(), so providers that create new
                // objects give every built instance its own set.
                CartSyncManager firstDep = (CartSyncManager) this.firstProvider.get();
                ApiServiceHolder secondDep = (ApiServiceHolder) this.secondProvider.get();
                BarcodeScannerFactory thirdDep = (BarcodeScannerFactory) this.thirdProvider.get();
                return new TorlaLioViewModel(firstDep, secondDep, thirdDep);

            case 1:
                CartSyncManager firstDep2 = (CartSyncManager) this.firstProvider.get();
                SessionRepository secondDep2 = (SessionRepository) this.secondProvider.get();
                ParameterRepository thirdDep2 = (ParameterRepository) this.thirdProvider.get();
                return new SearchViewModel(firstDep2, secondDep2, thirdDep2);

            case 2:
                AdviceViewedDao firstDep3 = (AdviceViewedDao) this.firstProvider.get();
                ApiService secondDep3 = (ApiService) this.secondProvider.get();
                AccountSession thirdDep3 = (AccountSession) this.thirdProvider.get();
                return new AdviceFavoriteUseCase(firstDep3, secondDep3, thirdDep3);

            case 3:
                CurrentCityDao firstDep4 = (CurrentCityDao) this.firstProvider.get();
                ApiService secondDep4 = (ApiService) this.secondProvider.get();
                AccountSession thirdDep4 = (AccountSession) this.thirdProvider.get();
                return new FavoriteUpdater(firstDep4, secondDep4, thirdDep4);

            // Provider positions change from case to case. CurrentCityDao is first in case 3 but
            // second here, and ApiService moves from second to third, so wiring must match the
            // classId.
            case 4:
                LocationPermissionChecker firstDep5 = (LocationPermissionChecker) this.firstProvider.get();
                CurrentCityDao secondDep5 = (CurrentCityDao) this.secondProvider.get();
                ApiService thirdDep5 = (ApiService) this.thirdProvider.get();
                return new OrderCheckRepository(firstDep5, secondDep5, thirdDep5);

            case 5:
                CityRepository firstDep6 = (CityRepository) this.firstProvider.get();
                SessionRepository secondDep6 = (SessionRepository) this.secondProvider.get();
                CitiesRepository thirdDep6 = (CitiesRepository) this.thirdProvider.get();
                return new MenuViewModel(firstDep6, secondDep6, thirdDep6);

            case 6:
                OrderRepository firstDep7 = (OrderRepository) this.firstProvider.get();
                SessionRepository secondDep7 = (SessionRepository) this.secondProvider.get();
                CartSyncManager thirdDep7 = (CartSyncManager) this.thirdProvider.get();
                return new OrdersViewModel(firstDep7, secondDep7, thirdDep7);

            case 7:
                DeviceIdProvider firstDep8 = (DeviceIdProvider) this.firstProvider.get();
                AppServices secondDep8 = (AppServices) this.secondProvider.get();
                CityRepository thirdDep8 = (CityRepository) this.thirdProvider.get();
                return new ChatViewModel(firstDep8, secondDep8, thirdDep8);

            case 8:
                SessionRepository firstDep9 = (SessionRepository) this.firstProvider.get();
                AppServices secondDep9 = (AppServices) this.secondProvider.get();
                DeviceRegistrar thirdDep9 = (DeviceRegistrar) this.thirdProvider.get();
                return new ItemQuestionViewModel(firstDep9, secondDep9, thirdDep9);

            case 9:
                StoreDependencies firstDep10 = (StoreDependencies) this.firstProvider.get();
                CityRepository secondDep10 = (CityRepository) this.secondProvider.get();
                AddressSync thirdDep10 = (AddressSync) this.thirdProvider.get();
                return new JalroRioViewModel(firstDep10, secondDep10, thirdDep10);

            // Reached for every classId outside 0 to 9, including negative ones. A wrong id
            // therefore builds a CartViewModel, or fails in its casts, instead of being rejected.
            default:
                CartSyncManager firstDep11 = (CartSyncManager) this.firstProvider.get();
                StoreDependencies secondDep11 = (StoreDependencies) this.secondProvider.get();
                DeviceRegistrar thirdDep11 = (DeviceRegistrar) this.thirdProvider.get();
                return new CartViewModel(firstDep11, secondDep11, thirdDep11);
        }
    }
}
