/*
 * Turns an index into one constructor call. Each get() reads the two providers again and casts
 * their values to the parameter types that constructor expects. Nothing is cached here, so every
 * call returns a new object built from what the providers give. A provider of the wrong type fails
 * with a ClassCastException only when get() runs, not when the holder is made.
 */
package app.flow

import android.app.Application
import addressedit.AddressViewModel
import api.ApiService
import app.addresses.AddressesViewModel
import app.checkout.AddressSync
import app.checkout.AppRepository
import app.checkout.AppServices
import app.checkout.CartSyncManager
import app.checkout.CitiesRepository
import app.checkout.CityDataSource
import app.checkout.CityRepository
import app.checkout.GroupsRepository
import app.checkout.DeviceRegistrar
import app.checkout.OrderRepository
import app.checkout.PreferencesStore
import app.checkout.SessionRepository
import app.dao.CurrentCityDao
import app.dao.FeatureViewedDao
import app.di2.AssistedFactoryProvider
import app.flow3.DeviceIdProvider
import app.items.top.ItemsTopViewModel
import app.ordersuccess.OrderSuccessViewModel
import app.statusmaps.OAuthViewModel
import com.quarovex.saas.ma.ui.goods_detail.GoodsDetailFragment
import item.review.ui.ItemReviewViewModel
import melverix.MelveRixViewModel
import quiz.QuizViewModel
import store.search.suggestions.StoresSearchViewModel
import javax.inject.Provider

/**
 * One provider class for seventeen bindings of the application component that take two
 * providers: index picks what get() builds (a repository, a view model or a fragment) and the
 * types the two providers are read as.
 */
class ManufacturerSecondaryHolder(
    private val first: Provider<*>,
    private val second: Provider<*>,
    private val index: Int,
) : Provider<Any> {

    /**
     * Any index outside 0 to 15, negative or too large, falls to the else branch and builds the
     * review view model rather than raising a missing-branch error.
     */
    override fun get(): Any = when (index) {
        0 -> FavsViewModel(first.get() as CartSyncManager, second.get() as DeviceRegistrar)
        // Arguments are evaluated left to right, so this branch reads second first, as the
        // AddressSync, and first supplies the CityRepository; no other branch reads the providers
        // in that order.
        1 -> StoresSearchViewModel(second.get() as AddressSync, first.get() as CityRepository)
        2 -> AppServices(first.get() as Application, second.get() as ApiService)
        3 -> CitiesRepository(first.get() as CurrentCityDao, second.get() as ApiService)
        4 -> AppRepository(first.get() as FeatureViewedDao, second.get() as ApiService)
        5 -> CityDataSource(first.get() as CurrentCityDao, second.get() as ApiService)
        6 -> GroupsRepository(first.get() as CurrentCityDao, second.get() as ApiService)
        7 -> ItemsTopViewModel(first.get() as CityRepository, second.get() as CartSyncManager)
        8 -> DeviceIdProvider(first.get() as Application, second.get() as PreferencesStore)
        9 -> OAuthViewModel(first.get() as Application, second.get() as SessionRepository)
        10 -> AddressViewModel(first.get() as AddressSync, second.get() as CityRepository)
        11 -> AddressesViewModel(first.get() as AddressSync, second.get() as CityRepository)
        12 -> OrderSuccessViewModel(first.get() as CartSyncManager, second.get() as DeviceRegistrar)
        13 -> MelveRixViewModel(first.get() as OrderRepository, second.get() as AddressSync)
        14 -> QuizViewModel(first.get() as Application, second.get() as AppRepository)
        // Only this branch leaves second unread; the fragment takes just the
        // AssistedFactoryProvider from first.
        15 -> GoodsDetailFragment(first.get() as AssistedFactoryProvider)
        else -> ItemReviewViewModel(first.get() as SessionRepository, second.get() as CartSyncManager)
    }
}
