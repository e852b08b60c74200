/*
 * Creates one object on each call to get, choosing it by the kind fixed at construction. Every
 * kind except 6 casts the single provider's value to the repository or factory type it needs and
 * builds a new view model or fragment from it, so nothing is cached and any kind above 22 falls
 * through to ItemsViewModel. Kind 6 returns the provider's own value, so this instance can stand
 * in wherever the real provider is only assigned later through the mutable field.
 */
package app.main

import app.checkout.AddressSync
import app.checkout.AppRepository
import app.checkout.CartSyncManager
import app.checkout.CityDataSource
import app.checkout.CityRepository
import app.checkout.CitiesRepository
import app.checkout.FavoriteUpdater
import app.checkout.ParameterRepository
import app.checkout.SessionRepository
import app.di2.AssistedFactoryProvider
import app.dialog.DialogDetailsViewModel
import app.forgotpassword.ForgotPasswordViewModel
import app.goods.ui.GoodsViewModel
import app.inject.factories.SpecialsViewModel
import app.itemquestion.ui.StockStoresListFragment
import app.items2.ItemsViewModel
import app.itemreplace.ItemReplaceViewModel
import app.profile.ProfileRemoveViewModel
import app.reviews.ItemReviewsViewModel
import app.sharefriends.ShareFriendsViewModel
import app.signin2.SignInViewModel
import callbacks.StockStoresForOrderMapFragment
import com.quarovex.saas.ma.ui.route.RouteFragment
import com.quarovex.saas.ma.ui.stock_stores_for_order.StockStoresForOrderFragment
import dialogitems.DialogsSearchViewModel
import featuredetails.FeaturesViewModel
import cyrilia.sections.RegionsViewModel
import store.map.ui.AddressesViewModel
import ui.dialogs.DialogsViewModel
import ui.promocode.PromocodeViewModel

class DependencyProvider(var provider: javax.inject.Provider<Any?>?, private val kind: Int) : dagger.internal.Factory<Any?>, app.di.FactoryProvider<Any?> {
    /**
     * The no-argument form gives kind 6 with no provider. Assign provider before the first get, or
     * that call throws IllegalStateException.
     */
    constructor() : this(null, 6)

    /**
     * For any kind except 6 a null provider fails at the !! operator. A provider whose value has
     * the wrong type, or is null, fails at the cast instead.
     */
    override fun get(): Any? = when(kind) {
        0 -> ProfileViewModel(clientRepository = provider!!.get() as SessionRepository)
        1 -> DialogDetailsViewModel(provider!!.get() as CitiesRepository)
        2 -> ProfileRemoveViewModel(provider!!.get() as SessionRepository)
        3 -> DialogsViewModel(provider!!.get() as CitiesRepository)
        4 -> PromocodeViewModel(provider!!.get() as ParameterRepository)
        5 -> DialogsSearchViewModel(provider!!.get() as CitiesRepository)
        // kind 6 forwards to a provider that is assigned after construction
        6 -> (provider ?: throw java.lang.IllegalStateException()).get()
        // Kinds 7 and 9 build different FeaturesViewModel classes from the same AppRepository
        // type, and only the package prefix tells them apart. Kinds 14 and 16 do the same with
        // SpecialsViewModel.
        7 -> FeaturesViewModel(featuresRepository = provider!!.get() as AppRepository)
        // Kinds 8, 17, 18 and 20 all take the provider's value as an AssistedFactoryProvider.
        8 -> RouteFragment(provider!!.get() as AssistedFactoryProvider)
        9 -> app.navigation2.FeaturesViewModel(featuresRepository = provider!!.get() as AppRepository)
        10 -> ShareFriendsViewModel(provider!!.get() as ParameterRepository)
        11 -> ForgotPasswordViewModel(provider!!.get() as SessionRepository)
        12 -> SignInViewModel(repository = provider!!.get() as SessionRepository)
        13 -> GoodsViewModel(repository = provider!!.get() as CityDataSource)
        14 -> SpecialsViewModel(provider!!.get() as FavoriteUpdater)
        15 -> RegionsViewModel(provider!!.get() as CityRepository)
        16 -> app.specials.SpecialsViewModel(provider!!.get() as FavoriteUpdater)
        17 -> StockStoresForOrderFragment(provider!!.get() as AssistedFactoryProvider)
        18 -> StockStoresListFragment(provider!!.get() as AssistedFactoryProvider)
        19 -> ItemReplaceViewModel(provider!!.get() as CartSyncManager)
        20 -> StockStoresForOrderMapFragment(provider!!.get() as AssistedFactoryProvider)
        21 -> AddressesViewModel(addressesRepository = provider!!.get() as AddressSync)
        22 -> ItemReviewsViewModel(provider!!.get() as CartSyncManager)
        else -> ItemsViewModel(itemsRepository = provider!!.get() as CartSyncManager)
    }
}
