/*
 * Builds one of a fixed set of fragments and view models from a single injected dependency, chosen
 * by a numeric descriptor set at construction. Both public constructors only forward the provider
 * and the id to the private one. On every call, get() reads the provider, casts the value to the
 * type that the chosen constructor needs and returns a new instance. So one factory object always
 * produces the same type for as long as it lives.
 */
package ui.stores_for_order

import android.app.Application
import app.checkout.ApiHolder
import app.checkout.ApiServiceHolder
import app.checkout.AdviceFavoriteUseCase
import app.checkout.CityRepository
import app.checkout.DeviceRegistrar
import app.checkout.OrderRepository
import app.checkout.ParameterRepository
import app.checkout.SessionRepository
import app.di2.AssistedFactoryProvider
import app.flow3.ReferrerHolder
import app.checkdetail.UniqueOrderStoresMapFragment
import app.acquaintance.AcquaintanceViewModel
import app.ordercancel.OrderCancelViewModel
import app.welmerex.WelmeRexViewModel
import app.citylocation.RegionsViewModel
import app.citychoose.coroutines.CityHistoryViewModel
import app.changepassword.ChangePasswordViewModel
import app.dashboard.AuthViewModel
import app.notifications.settings.NotificationsSettingsViewModel
import app.ordered.earlier.OrdersViewModel
import app.catalog.GroupsFragment
import app.compat.ProductCompareViewModel
import app.productsearch.suggest.SuggestViewModel
import app.ui.advices.AdvicesViewModel
import garvifen.GarviFenViewModel
import confirmcode.ConfirmCodeViewModel
import podcasts.PodcastsViewModel
import ui.bodypart.HumanFragment
import ui.whatif.items.WhatIfViewModel
import lormenia.LormeNiaViewModel
import location.LocationPermissionChecker
import app.notifications.NotificationsViewModel
import webpage.WebViewModel
import app.modules.AppModule
import com.quarovex.saas.ma.ui.addresses_choose.AddressesDialog
import com.quarovex.saas.ma.ui.catalog.CatalogFragment
import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment
import com.quarovex.saas.ma.ui.order_rate.OrderRateFragment

/**
 * It is both a Dagger Factory and a FactoryProvider, so the same get() answers through either
 * interface.
 */
class KodeinFactory private constructor(
    private val descriptorId: Int,
    private val dependency: javax.inject.Provider<*>
) : dagger.internal.Factory<Any>, app.di.FactoryProvider<Any> {

    /**
     * The module argument is neither stored nor read; the graph is kept only as a provider, so it
     * has to be a javax.inject.Provider for this call to compile.
     */
    constructor(
        ctx: AppModule,
        dependencyFactory: app.provide.DependencyGraph<*>,
        descriptorId: Int
    ) : this(descriptorId, dependencyFactory)

    constructor(
        dependencyFactory: javax.inject.Provider<*>,
        descriptorId: Int
    ) : this(descriptorId, dependencyFactory)

    /**
     * Each id casts the provided value to a different type, so a provider whose value doesn't
     * match the id throws ClassCastException when get() runs. For example, id 4 expects a
     * DeviceRegistrar and returns a new NotificationsViewModel, while id 2 expects the Application
     * and returns a ReferrerHolder.
     */
    override fun get(): Any = when (descriptorId) {
        0 -> UniqueStoresFragment(this.dependency.get() as AssistedFactoryProvider)
        1 -> UniqueOrderStoresMapFragment(this.dependency.get() as AssistedFactoryProvider)
        2 -> ReferrerHolder(this.dependency.get() as Application)
        3 -> LocationPermissionChecker(this.dependency.get() as Application)
        4 -> NotificationsViewModel(this.dependency.get() as DeviceRegistrar)
        5 -> WebViewModel(this.dependency.get() as ParameterRepository)
        6 -> NotificationsSettingsViewModel(this.dependency.get() as DeviceRegistrar)
        7 -> WhatIfViewModel(this.dependency.get() as DeviceRegistrar)
        8 -> AcquaintanceViewModel(this.dependency.get() as DeviceRegistrar)
        9 -> LormeNiaViewModel(this.dependency.get() as DeviceRegistrar)
        10 -> WelmeRexViewModel(this.dependency.get() as OrderRepository)
        11 -> AddressesDialog(this.dependency.get() as AssistedFactoryProvider)
        12 -> OrderCancelViewModel(this.dependency.get() as OrderRepository)
        13 -> OrderConfirmFragment(this.dependency.get() as AssistedFactoryProvider)
        14 -> GarviFenViewModel(this.dependency.get() as AdviceFavoriteUseCase)
        15 -> OrderDetailFragment(this.dependency.get() as AssistedFactoryProvider)
        16 -> AdvicesViewModel(this.dependency.get() as AdviceFavoriteUseCase)
        17 -> OrderRateFragment(this.dependency.get() as AssistedFactoryProvider)
        18 -> CatalogFragment(this.dependency.get() as AssistedFactoryProvider)
        19 -> GroupsFragment(this.dependency.get() as AssistedFactoryProvider)
        20 -> OrdersViewModel(this.dependency.get() as OrderRepository)
        21 -> HumanFragment(this.dependency.get() as AssistedFactoryProvider)
        22 -> ChangePasswordViewModel(this.dependency.get() as SessionRepository)
        23 -> CityHistoryViewModel(this.dependency.get() as CityRepository)
        24 -> RegionsViewModel(this.dependency.get() as CityRepository)
        25 -> PodcastsViewModel(this.dependency.get() as ApiHolder)
        26 -> ProductCompareViewModel(this.dependency.get() as ApiServiceHolder)
        27 -> ConfirmCodeViewModel(this.dependency.get() as SessionRepository)
        // Any id outside 0 to 28, negative ones included, falls through to the else branch below
        // and builds an AuthViewModel from a SessionRepository; 29 and 100 give the same result.
        28 -> SuggestViewModel(this.dependency.get() as ApiServiceHolder)
        else -> AuthViewModel(this.dependency.get() as SessionRepository)
    }
}
