/*
 * Constructs one view model per create call: the index picks a branch, and that branch casts the
 * container to the dependency holder it expects. It then calls get on each provider it needs in
 * slot order, casts each result to the constructor parameter type and passes the SavedStateHandle
 * as the last argument. Indexes 0 to 11 each build a different view model class, and every other
 * index builds a StockStoresViewModel. Holder classes are shared between branches, but the same
 * slot holds different types per branch, so a holder only fits the index it was built for.
 */
package app.photos;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.addresses.choose.AddressesDependencies;
import app.addresses.choose.AddressesViewModel;

import app.address.AddressViewModel;

import app.blocks.BaseBlockAdapter;

import app.checkout.AddressSync;
import app.checkout.CartSyncManager;
import app.checkout.CheckRepository;
import app.checkout.CityDataSource;
import app.checkout.CityRepository;
import app.checkout.GroupsRepository;
import app.checkout.DeviceRegistrar;
import app.checkout.OrderCheckRepository;
import app.checkout.OrderRepository;
import app.checkout.ParameterRepository;
import app.checkout.PreferencesStore;
import app.checkout.SessionRepository;
import app.checkout.StockCheckRepository;
import app.checkout.StoreDependencies;

import app.coroutines2.Request;


import app.checkout.ui.StoresForOrderViewModel;
import app.checkout.ui.DependencyBundle;

import app.flow5.StockStoresViewModel;

import app.goods.detail.GoodsDetailViewModel;

import app.goods.ui.GoodsViewModel;

import app.groups.GroupsViewModel;

import app.multiorder.ItemArgs;
import app.multiorder.MultiOrderViewModel;

import app.order.OrderConfirmViewModel;

import app.orderdetails.OrderDetailViewModel;

import app.ui.order_rate.OrderRateViewModel;

import multiorder.confirm.MultiOrderConfirmViewModel;

import location.LocationPermissionChecker;

import com.google.android.gms.internal.measurement.ViewModelM;

// Builds the view model selected by index from the providers held in the container.
public final class ViewModelFactory {
    /**
     * Chosen at construction and read on every create, so one factory always builds the same view
     * model class.
     */
    public final int index;
    /**
     * Must be the type the index casts it to: LoadStorePhotosDependencies for 0, ItemArgs for 1, 4
     * and the default, DependencyBundle for 2, 3 and 7, AddressesDependencies for 5,
     * 9 and 10, Request for 6, BaseBlockAdapter for 8 and ViewModelM for 11. A mismatch throws
     * ClassCastException in create.
     */
    public final Object container;

    /**
     * Takes the container first and the index second; neither is checked here.
     */
    public ViewModelFactory(Object container, int index) {
        this.index = index;
        this.container = container;
    }

    /**
     * Providers are read again on every call, and the handle is forwarded untouched to the view
     * model constructor.
     */
    public final ViewModel create(SavedStateHandle savedStateHandle) {
        switch (this.index) {
            case 0: {
                // Index 0 reads a single provider from the holder and casts its value to
                // StoreDependencies.
                StoreDependencies storeDependencies = (StoreDependencies) ((LoadStorePhotosDependencies) this.container).storeDependenciesProvider.get();
                return new LoadStorePhotosViewModel(storeDependencies, savedStateHandle);
            }
            case 1: {
                ItemArgs itemArgs = (ItemArgs) this.container;
                // ItemArgs slots mean different things per branch: here the first to fourth slots
                // hold CartSyncManager, CheckRepository, CityRepository and AddressSync, while
                // index 4 starts with an Application, and the default branch has CityRepository
                // second and StockCheckRepository third.
                CartSyncManager cartSyncManager = (CartSyncManager) itemArgs.firstProvider.get();
                CheckRepository checkRepository = (CheckRepository) itemArgs.secondProvider.get();
                CityRepository cityRepository = (CityRepository) itemArgs.thirdProvider.get();
                AddressSync addressSync = (AddressSync) itemArgs.fourthProvider.get();
                return new MultiOrderViewModel(cartSyncManager, checkRepository, cityRepository, addressSync, savedStateHandle);
            }
            case 2: {
                DependencyBundle factory = (DependencyBundle) this.container;
                // Indexes 2, 3 and 7 share DependencyBundle's five slots but place types
                // differently: index 2 reads OrderRepository third and AddressSync fifth, while
                // index 3 reads AddressSync third, OrderRepository fourth and OrderCheckRepository
                // fifth.
                CartSyncManager cartSyncManager = (CartSyncManager) factory.firstProvider.get();
                CityRepository cityRepository = (CityRepository) factory.secondProvider.get();
                OrderRepository orderRepository = (OrderRepository) factory.thirdProvider.get();
                StoreDependencies storeDependencies = (StoreDependencies) factory.fourthProvider.get();
                AddressSync addressSync = (AddressSync) factory.fifthProvider.get();
                return new StoresForOrderViewModel(cartSyncManager, cityRepository, orderRepository, storeDependencies, addressSync, savedStateHandle);
            }
            case 3: {
                DependencyBundle factory = (DependencyBundle) this.container;
                CartSyncManager cartSyncManager = (CartSyncManager) factory.firstProvider.get();
                CityRepository cityRepository = (CityRepository) factory.secondProvider.get();
                AddressSync addressSync = (AddressSync) factory.thirdProvider.get();
                OrderRepository orderRepository = (OrderRepository) factory.fourthProvider.get();
                OrderCheckRepository orderCheckRepository = (OrderCheckRepository) factory.fifthProvider.get();
                // Fully qualified because the imported StoresForOrderViewModel from
                // app.checkout.ui is a different class with a different parameter list.
                return new app.filter.StoresForOrderViewModel(cartSyncManager, cityRepository, addressSync, orderRepository, orderCheckRepository, savedStateHandle);
            }
            case 4: {
                ItemArgs itemArgs = (ItemArgs) this.container;
                // The first slot is cast to Application here, so an ItemArgs filled for index 1 or
                // the default branch fails on this line with ClassCastException.
                Application application = (Application) itemArgs.firstProvider.get();
                CheckRepository checkRepository = (CheckRepository) itemArgs.secondProvider.get();
                SessionRepository sessionRepository = (SessionRepository) itemArgs.thirdProvider.get();
                ParameterRepository parameterRepository = (ParameterRepository) itemArgs.fourthProvider.get();
                // Like OrderConfirmViewModel at index 6, this takes Application, SessionRepository
                // and ParameterRepository, but here they come from positional ItemArgs slots.
                return new MultiOrderConfirmViewModel(application, checkRepository, sessionRepository, parameterRepository, savedStateHandle);
            }
            case 5: {
                // Indexes 5 and 10 read an AddressSync, CityRepository and
                // LocationPermissionChecker. Index 9 reads an Application, GroupsRepository and
                // PreferencesStore from the same slots.
                AddressesDependencies dependencies = (AddressesDependencies) this.container;
                AddressSync addressSync = (AddressSync) dependencies.firstProvider.get();
                CityRepository cityRepository = (CityRepository) dependencies.secondProvider.get();
                LocationPermissionChecker locationPermissionChecker = (LocationPermissionChecker) dependencies.thirdProvider.get();
                return new AddressesViewModel(addressSync, cityRepository, locationPermissionChecker, savedStateHandle);
            }
            case 6: {
                // Request's six providers are read in the same order the OrderConfirmViewModel
                // constructor takes them.
                Request request = (Request) this.container;
                Application application = (Application) request.applicationProvider.get();
                OrderRepository orderRepository = (OrderRepository) request.orderRepositoryProvider.get();
                StockCheckRepository stockCheckRepository = (StockCheckRepository) request.stockCheckRepositoryProvider.get();
                OrderCheckRepository orderCheckRepository = (OrderCheckRepository) request.orderCheckRepositoryProvider.get();
                SessionRepository sessionRepository = (SessionRepository) request.sessionRepositoryProvider.get();
                ParameterRepository parameterRepository = (ParameterRepository) request.parameterRepositoryProvider.get();
                return new OrderConfirmViewModel(application, orderRepository, stockCheckRepository, orderCheckRepository, sessionRepository, parameterRepository, savedStateHandle);
            }
            case 7: {
                DependencyBundle factory = (DependencyBundle) this.container;
                // For index 7 the bundle starts with an Application and carries a DeviceRegistrar
                // third, unlike the cart-first layout of indexes 2 and 3.
                Application application = (Application) factory.firstProvider.get();
                OrderRepository orderRepository = (OrderRepository) factory.secondProvider.get();
                DeviceRegistrar deviceRegistrar = (DeviceRegistrar) factory.thirdProvider.get();
                SessionRepository sessionRepository = (SessionRepository) factory.fourthProvider.get();
                ParameterRepository parameterRepository = (ParameterRepository) factory.fifthProvider.get();
                return new OrderDetailViewModel(application, orderRepository, deviceRegistrar, sessionRepository, parameterRepository, savedStateHandle);
            }
            case 8: {
                BaseBlockAdapter adapter = (BaseBlockAdapter) this.container;
                // The value from savedPreferencesRepository is cast to OrderRepository, which is
                // what OrderRateViewModel takes first.
                OrderRepository orderRepository = (OrderRepository) adapter.savedPreferencesRepository.get();
                ParameterRepository parameterRepository = (ParameterRepository) adapter.parameterRepository.get();
                return new OrderRateViewModel(orderRepository, parameterRepository, savedStateHandle);
            }
            case 9: {
                AddressesDependencies dependencies = (AddressesDependencies) this.container;
                Application application = (Application) dependencies.firstProvider.get();
                GroupsRepository groupsRepository = (GroupsRepository) dependencies.secondProvider.get();
                PreferencesStore preferencesStore = (PreferencesStore) dependencies.thirdProvider.get();
                return new GroupsViewModel(application, groupsRepository, preferencesStore, savedStateHandle);
            }
            case 10: {
                AddressesDependencies dependencies = (AddressesDependencies) this.container;
                AddressSync addressSync = (AddressSync) dependencies.firstProvider.get();
                CityRepository cityRepository = (CityRepository) dependencies.secondProvider.get();
                LocationPermissionChecker locationPermissionChecker = (LocationPermissionChecker) dependencies.thirdProvider.get();
                // Same inputs as index 5, in the same order; only the view model class differs,
                // AddressViewModel instead of AddressesViewModel.
                return new AddressViewModel(addressSync, cityRepository, locationPermissionChecker, savedStateHandle);
            }
            case 11: {
                ViewModelM viewModelM = (ViewModelM) this.container;
                // Only two providers are read, and the constructor arguments follow the order of
                // the get calls.
                CityDataSource cityDataSource = (CityDataSource) viewModelM.cityDataSourceProvider.get();
                CartSyncManager cartSyncManager = (CartSyncManager) viewModelM.cartSyncManagerProvider.get();
                return new GoodsDetailViewModel(cityDataSource, cartSyncManager, savedStateHandle);
            }
            default: {
                // Reached by any index other than 0 to 11, negative ones included. An unexpected
                // index builds a StockStoresViewModel if the container is an ItemArgs with
                // matching slots, and otherwise throws ClassCastException.
                ItemArgs itemArgs = (ItemArgs) this.container;
                CartSyncManager cartSyncManager = (CartSyncManager) itemArgs.firstProvider.get();
                CityRepository cityRepository = (CityRepository) itemArgs.secondProvider.get();
                StockCheckRepository stockCheckRepository = (StockCheckRepository) itemArgs.thirdProvider.get();
                AddressSync addressSync = (AddressSync) itemArgs.fourthProvider.get();
                return new StockStoresViewModel(cartSyncManager, cityRepository, stockCheckRepository, addressSync, savedStateHandle);
            }
        }
    }
}
