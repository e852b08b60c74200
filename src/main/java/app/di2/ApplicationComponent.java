/*
 * Builds the app's dependency graph by hand. The constructor takes the configuration modules and
 * the MaApplication. It first creates the shared storage, network, API, repository, order and
 * worker providers, then groups providers into lookup maps keyed by class: worker class to worker
 * factory, view-model class to provider, view-model class to assisted factory, and fragment class
 * to fragment provider. Each map is wrapped once, and that one lookup object is passed to every
 * consumer. Two holders, lifecycleHolder and workerHolder, are handed out empty and bound later in
 * the constructor, and initializeFragments runs last because it reads providers assigned before
 * it. dispatchingInjector builds a separate class-to-injector map for activities, services and a
 * receiver on each call.
 */
package app.di2;

import app.flow.FavsViewModel;
import app.flow.ItemsFavsFragmentProvider;
import app.flow.ManufacturerSecondaryHolder;

import app.checkout.ui.StoresForOrderViewModel;
import app.checkout.ui.DependencyBundle;

import app.itemssearch.FavoritesRepository;
import app.itemssearch.SearchViewModel;

import app.shared.items.AdviceRepository;

import app.checkout.CoreRepositoryBinding;
import app.checkout.OrderRepositoryBinding;
import app.checkout.ProviderFactory;
import app.checkout.RepositoryBinding;

import app.navigation.NavigationViewModel;
import app.navigation.NavigationViewModelProvider;

import addressedit.AddEditAddressFragmentFactory;
import addressedit.AddressViewModel;

import app.order.OrderConfirmViewModel;

import app.orderdetails.OrderDetailViewModel;

import app.orders.list.CartRepository;
import app.orders.list.OrderListFragment;

import app.podcasts.PodcastsFragmentProvider;
import podcasts.PodcastsViewModel;


import com.google.android.gms.internal.measurement.ViewModelM;
import com.quarovex.saas.directions.MaApplication;
import com.quarovex.saas.ma.notifications.FcmService;
import com.quarovex.saas.ma.notifications.HmsService;
import com.quarovex.saas.ma.ui.acquaintance.AcquaintanceFragment;
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment;
import com.quarovex.saas.ma.ui.addresses_choose.AddressesDialog;
import com.quarovex.saas.ma.ui.addresses_list.AddressesFragment;
import com.quarovex.saas.ma.ui.advice_detail.GarviFenActivity;
import com.quarovex.saas.ma.ui.advices.AdvicesFragment;
import com.quarovex.saas.ma.ui.catalog.CatalogFragment;
import com.quarovex.saas.ma.ui.change_password.ChangePasswordActivity;
import com.quarovex.saas.ma.ui.chat.ChatActivity;
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity;
import com.quarovex.saas.ma.ui.city_guess.LocationCityActivity;
import com.quarovex.saas.ma.ui.compatibility.CompatibilityFragment;
import com.quarovex.saas.ma.ui.confirm_code.ConfirmCodeActivity;
import com.quarovex.saas.ma.ui.dashboard.DashboardActivity;
import com.quarovex.saas.ma.ui.dialog_details.DialogDetailsFragment;
import com.quarovex.saas.ma.ui.dialogs.DialogsFragment;
import com.quarovex.saas.ma.ui.dialogs_items.DialogsItemsFragment;
import com.quarovex.saas.ma.ui.feature_details.FeatureDetailActivity;
import com.quarovex.saas.ma.ui.features.FeaturesFragment;
import com.quarovex.saas.ma.ui.forgot_password.ForgotPasswordActivity;
import com.quarovex.saas.ma.ui.goods.GoodsFragment;
import com.quarovex.saas.ma.ui.goods_detail.GoodsDetailFragment;
import com.quarovex.saas.ma.ui.home.HomeFragment;
import com.quarovex.saas.ma.ui.how_to_order.CyriLiaFragment;
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment;
import com.quarovex.saas.ma.ui.item_details.additional.ItemErrorDialog;
import com.quarovex.saas.ma.ui.item_details.additional.ManufacturerDetailsFragment;
import com.quarovex.saas.ma.ui.item_details.additional.PropertyFragment;
import com.quarovex.saas.ma.ui.item_question.ItemQuestionFragment;
import com.quarovex.saas.ma.ui.item_replace.ItemReplaceDialog;
import com.quarovex.saas.ma.ui.item_review.ItemReviewFragment;
import com.quarovex.saas.ma.ui.item_reviews.ItemReviewsFragment;
import com.quarovex.saas.ma.ui.items.ItemsFragment;
import com.quarovex.saas.ma.ui.items_cart.CartFragment;
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment;
import com.quarovex.saas.ma.ui.items_for_review.NorteNexFragment;
import com.quarovex.saas.ma.ui.items_scan.TorlaLioActivity;
import com.quarovex.saas.ma.ui.items_scan.TorlaLioFragment;
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment;
import com.quarovex.saas.ma.ui.items_shared.ItemsSharedDialog;
import com.quarovex.saas.ma.ui.items_similar.ItemsSimilarFragment;
import com.quarovex.saas.ma.ui.items_top.ItemsTopFragment;
import com.quarovex.saas.ma.ui.menu.MenuFragment;
import com.quarovex.saas.ma.ui.multi_order_confirm.MultiOrderConfirmFragment;
import com.quarovex.saas.ma.ui.navigation.NavigationActivity;
import com.quarovex.saas.ma.ui.notifications.NotificationsFragment;
import com.quarovex.saas.ma.ui.notifications_settings.NotificationsSettingsFragment;
import com.quarovex.saas.ma.ui.oauth.OAuthActivity;
import com.quarovex.saas.ma.ui.order_brief.WelmeRexFragment;
import com.quarovex.saas.ma.ui.order_cancel.OrderCancelFragment;
import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment;
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment;
import com.quarovex.saas.ma.ui.order_rate.OrderRateFragment;
import com.quarovex.saas.ma.ui.order_success.OrderSuccessFragment;
import com.quarovex.saas.ma.ui.ordered_earlier.OrderedEarlierFragment;
import com.quarovex.saas.ma.ui.orders.OrdersFragment;
import com.quarovex.saas.ma.ui.orders_on_map.MelveRixFragment;
import com.quarovex.saas.ma.ui.podcasts.PodcastsFragment;
import com.quarovex.saas.ma.ui.products_search.ProductsSearchFragment;
import com.quarovex.saas.ma.ui.profile_edit.ProfileEditFragment;
import com.quarovex.saas.ma.ui.profile_remove.ProfileRemoveFragment;
import com.quarovex.saas.ma.ui.promocode.PromocodeFragment;
import com.quarovex.saas.ma.ui.quiz.QuizFragment;
import com.quarovex.saas.ma.ui.route.RouteFragment;
import com.quarovex.saas.ma.ui.select_on_map.SelectOnMapFragment;
import com.quarovex.saas.ma.ui.share_friends.ShareFriendsFragment;
import com.quarovex.saas.ma.ui.sign_in.SignInActivity;
import com.quarovex.saas.ma.ui.special_detail.SpecialDetailFragment;
import com.quarovex.saas.ma.ui.specials.SpecialsFragment;
import com.quarovex.saas.ma.ui.splash.SplashActivity;
import com.quarovex.saas.ma.ui.stock_stores_for_order.StockStoresForOrderFragment;
import com.quarovex.saas.ma.ui.store_on_map.StoresOnMapFragment;
import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment;
import com.quarovex.saas.ma.ui.stores_control.photos_load.LoadStorePhotosDialog;
import com.quarovex.saas.ma.ui.stores_control_prompt.DaldaRioFragment;
import com.quarovex.saas.ma.ui.stores_for_multi_order.StoresForMultiOrderMapFragment;
import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment;
import com.quarovex.saas.ma.ui.stores_search_suggestions.StoresSearchSuggestionsFragment;
import com.quarovex.saas.ma.ui.theme.ThemeFragment;
import com.quarovex.saas.ma.ui.unique_stores_for_order.UniqueStoresForOrderFragment;
import com.quarovex.saas.ma.ui.web.WebActivity;
import com.quarovex.saas.ma.ui.what_if.WhatIfFragment;
import com.quarovex.saas.ma.ui.what_if_details.LormeNiaFragment;
import com.quarovex.saas.ma.workers.MigrationWorker;
import com.quarovex.saas.ma.workers.MigrationWorker_Factory_Factory;
import com.quarovex.saas.ma.workers.NotificationShownWorker;
import com.quarovex.saas.ma.workers.NotificationShownWorker_Factory_Factory;
import com.quarovex.saas.ma.workers.OrderTrackerWorker;
import com.quarovex.saas.ma.workers.OrderTrackerWorker_Factory_Factory;
import com.quarovex.saas.ma.workers.UnreadChatWorker;
import com.quarovex.saas.ma.workers.UnreadChatWorker_Factory_Factory;
import com.quarovex.saas.ma.workers.UnsubscribeOrderTrackerReceiver;

import app.main.DependencyProvider;
import app.main.ProfileEditFactoryProvider;

import java.util.LinkedHashMap;

import app.home.HomeFragmentProvider;
import app.home.HomeViewModel;

import app.inject.factories.SpecialDetailFragmentProvider;

import app.itemdetails.ItemDetailsFragmentProvider;
import app.itemdetails.ItemDetailsViewModel;

import app.ui.advices.AdvicesFragmentFactory;
import app.ui.advices.ItemErrorDialogProvider;
import app.ui.advices.ManufacturerDetailsFragmentProvider;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerCollections;
import app.provide.DependencyFactories;
import dagger.internal.Factory;
import app.provide.DependencyGraph;
import app.provide.ValueProvider;
import dagger.internal.MapBuilder;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;


import app.core.StorageModule;

import app.modules.AppModule;
import app.config.ConfigModule;
import app.network.NetworkModule;
import app.database.DaoModule;

import app.di.HttpClientProvider;
import app.di.ApiServiceProvider;
import app.di.GsonProvider;
import app.setup.SetupProvider;

import app.photos.ViewModelFactory;
import app.photos.ProvidersFactory;
import app.photos.LoadStorePhotosDependencies;

import ui.stores_for_order.KodeinFactory;


import app.torlalio.flow.TorlaLioFragmentProvider;
import app.torlalio.flow.TorlaLioViewModel;

import app.itemstop.ItemsTopFragmentProvider;
import app.items.top.ItemsTopViewModel;

import app.items.ItemsFragmentProvider;
import app.items2.ItemsViewModel;

import cart.items.CartFragmentProvider;
import cart.items.CartViewModel;

import app.menu.MenuFragmentProvider;
import app.menu.MenuViewModel;

import app.addresses.AddressesFragmentProvider;
import app.addresses.AddressesViewModel;

import app.cyrilia.CyriLiaFragmentProvider;

import app.specials.SpecialsFragmentProvider;
import app.specials.SpecialsViewModel;

import app.ordercancel.OrderCancelFragmentProvider;
import app.ordercancel.OrderCancelViewModel;

import app.ui.selectonmap.SelectOnMapFragmentProvider;
import app.ui.selectonmap.SelectOnMapViewModel;
import app.selectonmap.SelectOnMapViewModelProvider;

import app.profileremove.ProfileRemoveFragmentProvider;
import app.profile.ProfileRemoveViewModel;

import app.navigation2.FeaturesFragmentProvider;
import app.navigation2.FeaturesViewModel;

import app.ui.advices.AdvicesViewModel;

import app.itemssimilar.ItemsSimilarFragmentProvider;
import app.itemsimilar.ItemsSimilarViewModel;

import app.sharefriends.ShareFriendsFragmentProvider;
import app.sharefriends.ShareFriendsViewModel;

import app.productssearch.ProductsSearchFragmentProvider;

import app.compatibility.CompatibilityFragmentProvider;

import app.lormenia.LormeNiaFragmentProvider;
import lormenia.LormeNiaViewModel;

import app.whatif.WhatIfFragmentProvider;
import ui.whatif.items.WhatIfViewModel;

import app.theme.ThemeFragmentProvider;
import app.theme.ui.ThemeViewModel;

import app.promocode.PromocodeFragmentProvider;
import ui.promocode.PromocodeViewModel;

import app.storesonmap.StoresOnMapFragmentProvider;

import app.melverix.MelveRixFragmentProvider;
import melverix.MelveRixViewModel;

import app.storessuggestions.StoresSearchSuggestionsFragmentProvider;
import store.search.suggestions.StoresSearchViewModel;

import app.acquaintance.AcquaintanceFragmentProvider;
import app.acquaintance.AcquaintanceViewModel;

import app.welmerex.WelmeRexFragmentProvider;
import app.welmerex.WelmeRexViewModel;

import app.notifications.NotificationsFragmentProvider;
import app.notifications.NotificationsViewModel;

import app.ordered.earlier.OrderedEarlierFragmentProvider;

import app.statusmaps.OAuthViewModel;


import app.itemquestion.ItemQuestionFragmentProvider;
import app.itemquestion.ItemQuestionViewModel;

import app.storescontrol.StoresControlFragmentProvider;

import app.daldario.DaldaRioFragmentProvider;
import daldario.DaldaRioViewModel;

import app.quiz.QuizFragmentProvider;
import quiz.QuizViewModel;

import app.nortenex.NorteNexFragmentProvider;

import app.itemreview.ItemReviewFragmentProvider;
import item.review.ui.ItemReviewViewModel;

import app.dialogs.DialogsFragmentProvider;
import ui.dialogs.DialogsViewModel;

import app.dialogdetails.DialogDetailsFragmentProvider;
import app.dialog.DialogDetailsViewModel;

import app.dialogsitems.DialogsItemsFragmentProvider;

import app.notificationssettings.NotificationsSettingsFragmentProvider;
import app.notifications.settings.NotificationsSettingsViewModel;

import app.goods.GoodsFragmentProvider;
import app.goods.ui.GoodsViewModel;

import app.itemreviews.ItemReviewsFragmentProvider;
import app.reviews.ItemReviewsViewModel;


import app.ordersuccess.OrderSuccessFragmentProvider;
import app.ordersuccess.OrderSuccessViewModel;

import app.itemreplace.ItemReplaceDialogProvider;
import app.itemreplace.ItemReplaceViewModel;


import app.orders.OrdersFragmentProvider;
import app.flow4.OrdersViewModel;

import app.multiorder.ItemArgs;
import app.flow5.StockStoresViewModel;

import app.addresses.choose.AddressesDependencies;
import multiorder.confirm.MultiOrderConfirmViewModel;

import app.blocks.BaseBlockAdapter;
import app.coroutines2.Request;
import app.photos.LoadStorePhotosViewModel;
import app.ui.order_rate.OrderRateViewModel;
import app.goods.detail.GoodsDetailViewModel;
import app.multiorder.MultiOrderViewModel;
import app.groups.GroupsViewModel;

import app.store.control.StoresControlMapFragment;
import app.storecard.StoreCardFragmentProvider;

import app.stores.control.StoresControlListFragment;
import app.storephotos.StorePhotosFragmentProvider;

import app.reviewform.ReviewFormFragment;
import app.reviewform.ReviewFormFragmentProvider;

import app.reviewresult.ReviewResultFragment;
import app.reviewresult.ReviewResultFragmentProvider;


import app.orderpay.OrderPayFragment;
import app.orderpay.OrderPayFragmentProvider;


/**
 * Every field is public and is assigned during construction. Because the constructor ends by
 * calling initializeFragments, the fragment providers made there and fragmentFactoryProvider exist
 * only once construction has finished.
 */
public final class ApplicationComponent {
    /**
     * These fields, down to fragmentFactoryProvider, are the only non-final ones, because Java
     * does not allow a final field to be assigned inside an ordinary method and
     * initializeFragments sets them. The fragment map key, not the field's name or type, decides
     * what each one serves: this FavoritesRepository is registered under ItemsSearchFragment, and
     * orderListFragmentProvider, a CartRepository, is registered under OrderListFragment.
     */
    public FavoritesRepository itemsSearchFragmentProvider;
    public ItemsTopFragmentProvider itemsTopFragmentProvider;
    public ItemDetailsFragmentProvider itemDetailsFragmentProvider;
    public ItemsFragmentProvider itemsFragmentProvider;
    public HomeFragmentProvider homeFragmentProvider;
    public KodeinFactory cartSummaryFragmentProvider;
    public CartFragmentProvider cartFragmentProvider;
    public ItemsFavsFragmentProvider itemsFavsFragmentProvider;
    public MenuFragmentProvider menuFragmentProvider;
    public ProfileEditFactoryProvider profileEditFragmentProvider;
    public AddressesFragmentProvider addressesFragmentProvider;
    public AddEditAddressFragmentFactory addEditAddressFragmentProvider;
    public CyriLiaFragmentProvider cyriLiaFragmentProvider;
    public SpecialsFragmentProvider specialsFragmentProvider;
    public SpecialDetailFragmentProvider specialDetailFragmentProvider;
    public CartRepository orderListFragmentProvider;
    public KodeinFactory orderDetailFragmentProvider;
    public OrderCancelFragmentProvider orderCancelFragmentProvider;
    public SelectOnMapFragmentProvider selectOnMapFragmentProvider;
    public ProfileRemoveFragmentProvider profileRemoveFragmentProvider;
    public FeaturesFragmentProvider featuresFragmentProvider;
    public AdvicesFragmentFactory advicesFragmentProvider;
    public ItemsSimilarFragmentProvider itemsSimilarFragmentProvider;
    /**
     * Lookup over the fragment map. It is assigned only at the end of initializeFragments, so it
     * stays null while the constructor is still running.
     */
    public ValueProvider fragmentFactoryProvider;
    /**
     * Holds this same instance. It is assigned before anything else in the constructor.
     */
    public final ApplicationComponent selfReference;
    /**
     * Eighteen injectors of one class. dispatchingInjector pairs each with one class: an activity,
     * a messaging service or the order-tracker receiver. For example, fcmServiceInjector is paired
     * with FcmService, garviFenInjector with GarviFenActivity, and unsubscribeReceiverInjector
     * with UnsubscribeOrderTrackerReceiver.
     */
    public final BarcodeDetectorInterface fcmServiceInjector;
    public final BarcodeDetectorInterface hmsServiceInjector;
    public final BarcodeDetectorInterface oauthActivityInjector;
    public final BarcodeDetectorInterface signInActivityInjector;
    public final BarcodeDetectorInterface featureDetailInjector;
    public final BarcodeDetectorInterface chatActivityInjector;
    public final BarcodeDetectorInterface torlaLioActivityInjector;
    public final BarcodeDetectorInterface navigationActivityInjector;
    public final BarcodeDetectorInterface splashActivityInjector;
    public final BarcodeDetectorInterface locationCityInjector;
    public final BarcodeDetectorInterface cityChooseInjector;
    public final BarcodeDetectorInterface dashboardInjector;
    public final BarcodeDetectorInterface forgotPasswordInjector;
    public final BarcodeDetectorInterface confirmCodeInjector;
    public final BarcodeDetectorInterface changePasswordInjector;
    public final BarcodeDetectorInterface webActivityInjector;
    public final BarcodeDetectorInterface garviFenInjector;
    public final BarcodeDetectorInterface unsubscribeReceiverInjector;
    /**
     * Root of the graph, wrapping the MaApplication passed to the constructor. It is the first
     * input of the storage chain, the order repository, the worker provider, the home, navigation
     * and OAuth view models, and several assisted bindings.
     */
    public final DependencyGraph applicationContext;
    /**
     * Core providers. Each is passed through DependencyFactories.cached exactly once, and the
     * object stored in the field is the one every consumer later receives, so all consumers share
     * a single wrapper instead of building their own.
     */
    public final ValueProvider dispatcherProvider;
    public final ValueProvider networkProvider;
    public final ValueProvider apiProvider;
    public final ValueProvider storageProvider;
    public final ValueProvider preferencesProvider;
    public final ValueProvider cacheProvider;
    public final ValueProvider databaseProvider;
    public final ValueProvider syncProvider;
    public final ValueProvider clockProvider;
    /**
     * Delegate holder created empty. analyticsProvider, httpClientProvider and repositoryProvider
     * receive it before it is bound. The value later bound into it is built from a provider that
     * itself needs repositoryProvider, so the holder is what breaks that loop.
     */
    public final DependencyProvider lifecycleHolder;
    public final ValueProvider analyticsProvider;
    public final ValueProvider loggerProvider;
    public final ValueProvider httpClientProvider;
    public final ValueProvider deviceProvider;
    public final ValueProvider configProvider;
    /**
     * Second delegate holder. repositoryProvider receives it while it is empty. The constructor
     * binds it afterwards to the worker provider assembled from the notification, locale, geo and
     * settings providers, and orderProvider and many view-model providers take it after that.
     */
    public final DependencyProvider workerHolder;
    public final ValueProvider repositoryProvider;
    public final ValueProvider notificationProvider;
    public final ValueProvider localeProvider;
    public final ValueProvider geoProvider;
    /**
     * Built directly, without DependencyFactories.cached, unlike the core providers around it. It
     * is passed to the order, items, content, stores, route, exchange and multi-order providers
     * and to both address bindings, so it must exist before any of them.
     */
    public final KodeinFactory sharedPrefsProvider;
    public final ValueProvider orderProvider;
    /**
     * Factories for three of the four entries in the worker map. The two order-based ones take
     * orderProvider and the migration one takes workerHolder. The fourth entry, for
     * UnreadChatWorker, is created inside the constructor and kept in no field.
     */
    public final OrderTrackerWorker_Factory_Factory orderTrackerFactory;
    public final NotificationShownWorker_Factory_Factory notificationShownFactory;
    public final MigrationWorker_Factory_Factory migrationFactory;
    /**
     * Lookup built over the worker-class map. The worker factories inside it reach orderProvider
     * or workerHolder, so it can only be built after both are ready.
     */
    public final ValueProvider workerFactoryProvider;
    public final ValueProvider mapperProvider;
    /**
     * Most fields from here to itemsSimilarViewModelProvider are providers registered in the
     * view-model map, mixed with the cached data sources they draw on. The map key shows which
     * view model each builds: loadPhotosFactory is put under PodcastsViewModel, podcastsFactory
     * under ShareFriendsViewModel, shareFriendsProvider under SuggestViewModel, and
     * promocodeFactory under LormeNiaViewModel.
     */
    public final KodeinFactory loadPhotosFactory;
    public final DependencyProvider podcastsFactory;
    /**
     * Cached provider built from lifecycleHolder. It is shared by shareFriendsProvider,
     * whatIfFactory and torlaLioViewModelProvider. A separate one, built from the same holder with
     * a different int, feeds only loadPhotosFactory and is kept in no field.
     */
    public final ValueProvider deviceModuleProvider22;
    public final KodeinFactory shareFriendsProvider;
    public final KodeinFactory whatIfFactory;
    public final KodeinFactory promocodeFactory;
    public final KodeinFactory whatIfViewModelProvider;
    public final ProvidersFactory themeViewModelProvider;
    public final DependencyProvider promocodeViewModelProvider;
    /**
     * Cached items repository. It feeds the store-map, MelveRix, store-suggestion, stores-control
     * and both address view models, and it is also part of the details, exchange, multi-order,
     * both address and stores-for-order assisted bindings.
     */
    public final ValueProvider itemsRepositoryProvider;
    public final DependencyProvider storesOnMapViewModelProvider;
    public final ManufacturerSecondaryHolder melveRixViewModelProvider;
    public final KodeinFactory acquaintanceViewModelProvider;
    /**
     * Cached content repository, assigned through this. It is among the most widely shared inputs:
     * the suggestion, stores-control, chat, top-items, item-details, navigation, menu and home
     * view models and several assisted bindings all take it.
     */
    public final ValueProvider contentRepositoryProvider;
    public final ManufacturerSecondaryHolder storesSuggestionsViewModelProvider;
    public final KodeinFactory welmeRexViewModelProvider;
    public final KodeinFactory notificationsViewModelProvider;
    public final KodeinFactory orderedEarlierViewModelProvider;
    public final ManufacturerSecondaryHolder infoViewModelProvider;
    public final DependencyProvider browseViewModelProvider;
    /**
     * Cached, built from the application context and lifecycleHolder. It is shared by the
     * item-question view model and by the provider registered under ChatViewModel.
     */
    public final ValueProvider sessionStateProvider;
    /**
     * Three different classes named DependencyProvider appear in this file: the imported app.main
     * one, and the fully qualified app.torlalio.flow and app.checkout ones. Their constructors
     * take different argument lists, so check the package before copying a line that builds one.
     */
    public final app.torlalio.flow.DependencyProvider itemQuestionViewModelProvider;
    public final ValueProvider storesDataProvider;
    public final app.torlalio.flow.DependencyProvider storesControlViewModelProvider;
    public final ProvidersFactory daldaRioViewModelProvider;
    public final ManufacturerSecondaryHolder quizViewModelProvider;
    public final ProvidersFactory norteNexViewModelProvider;
    public final ManufacturerSecondaryHolder itemReviewViewModelProvider;
    public final ProvidersFactory itemsSharedViewModelProvider;
    public final ValueProvider dialogsDataProvider;
    public final DependencyProvider dialogsViewModelProvider;
    public final DependencyProvider dialogDetailsViewModelProvider;
    public final DependencyProvider dialogsItemsViewModelProvider;
    public final KodeinFactory notificationsSettingsViewModelProvider;
    public final ValueProvider goodsDataProvider;
    public final DependencyProvider goodsViewModelProvider;
    public final DependencyProvider itemReviewsViewModelProvider;
    public final app.torlalio.flow.DependencyProvider regionViewModelProvider;
    public final ManufacturerSecondaryHolder orderSuccessViewModelProvider;
    public final DependencyProvider itemReplaceViewModelProvider;
    public final app.torlalio.flow.DependencyProvider torlaLioViewModelProvider;
    public final app.torlalio.flow.DependencyProvider searchViewModelProvider;
    public final ManufacturerSecondaryHolder itemsTopViewModelProvider;
    public final ValueProvider itemDetailsDataProvider;
    public final app.checkout.DependencyProvider itemDetailsViewModelProvider;
    /**
     * The only view-model provider given its own dedicated class. It receives the application
     * context, workerHolder, the content repository, the HTTP client, the dialogs source and the
     * network provider.
     */
    public final NavigationViewModelProvider navigationViewModelProvider;
    public final DependencyProvider itemsViewModelProvider;
    public final app.torlalio.flow.DependencyProvider menuViewModelProvider;
    public final ManufacturerSecondaryHolder itemsFavsViewModelProvider;
    public final app.torlalio.flow.DependencyProvider cartViewModelProvider;
    public final ValueProvider articlesDataProvider;
    public final ProviderFactory homeViewModelProvider;
    public final app.checkout.DependencyProvider storeListViewModelProvider;
    public final KodeinFactory panelViewModelProvider;
    public final KodeinFactory boardViewModelProvider;
    public final KodeinFactory accountViewModelProvider;
    public final DependencyProvider profileEditViewModelProvider;
    public final DependencyProvider sessionViewModelProvider;
    public final KodeinFactory entryViewModelProvider;
    public final KodeinFactory welcomeViewModelProvider;
    public final KodeinFactory trackingViewModelProvider;
    public final ManufacturerSecondaryHolder addressViewModelProvider;
    public final ManufacturerSecondaryHolder addressesViewModelProvider;
    public final DependencyProvider cyriLiaViewModelProvider;
    public final DependencyProvider specialDetailViewModelProvider;
    public final DependencyProvider specialsViewModelProvider;
    public final app.torlalio.flow.DependencyProvider ordersViewModelProvider;
    public final KodeinFactory orderCancelViewModelProvider;
    public final DependencyProvider profileRemoveViewModelProvider;
    public final DependencyProvider featuresViewModelProvider;
    public final DependencyProvider contentViewModelProvider;
    public final KodeinFactory advicesViewModelProvider;
    public final KodeinFactory articlesViewModelProvider;
    public final ProvidersFactory itemsSimilarViewModelProvider;
    /**
     * Single lookup over the view-model map. Every fragment provider built from viewModelFactory
     * or viewModelFactoryForGoods receives this same object.
     */
    public final ValueProvider viewModelFactoryProvider;
    /**
     * Fragment providers that take the view-model lookup, some with sharedHelperProvider as a
     * second input. The ones built from assistedViewModelFactoryProvider instead are the
     * KodeinFactory, ProvidersFactory and DependencyProvider fields created with it, plus
     * goodsDetailFragmentProvider.
     */
    public final PodcastsFragmentProvider podcastsFragmentProvider;
    public final ShareFriendsFragmentProvider shareFriendsFragmentProvider;
    public final LormeNiaFragmentProvider lormeNiaFragmentProvider;
    public final WhatIfFragmentProvider whatIfFragmentProvider;
    public final ProductsSearchFragmentProvider productsSearchFragmentProvider;
    public final CompatibilityFragmentProvider compatibilityFragmentProvider;
    public final ThemeFragmentProvider themeFragmentProvider;
    public final PromocodeFragmentProvider promocodeFragmentProvider;
    public final StoresOnMapFragmentProvider storesOnMapFragmentProvider;
    public final StoresSearchSuggestionsFragmentProvider storesSearchSuggestionsFragmentProvider;
    public final MelveRixFragmentProvider melveRixFragmentProvider;
    public final AcquaintanceFragmentProvider acquaintanceFragmentProvider;
    /**
     * Cached route data. It is shared by detailsBinding and orderConfirmBinding, and it must be
     * built before either of them.
     */
    public final ValueProvider routeDataProvider;
    /**
     * The DependencyGraph fields from here are assisted factories. Each wraps a ViewModelFactory
     * that pairs one binding with an int, and the thirteen ints 0 to 12 are all distinct. For
     * example, detailsViewModelFactory goes into the assisted map under
     * app.filter.StoresForOrderViewModel and multiOrderViewModelFactory under
     * StockStoresViewModel.
     */
    public final DependencyGraph detailsViewModelFactory;
    public final ValueProvider exchangeDataProvider;
    public final DependencyGraph orderInfoViewModelFactory;
    public final DependencyGraph exchangeViewModelFactory;
    public final DependencyGraph wiringViewModelFactory;
    public final DependencyGraph ratingViewModelFactory;
    public final DependencyGraph goodsDetailViewModelFactory;
    public final ValueProvider multiOrderDataProvider;
    public final DependencyGraph multiOrderViewModelFactory;
    public final DependencyGraph routeViewModelFactory;
    public final DependencyGraph chooseViewModelFactory;
    public final DependencyGraph storesForOrderViewModelFactory;
    public final DependencyGraph orderConfirmViewModelFactory;
    public final DependencyGraph catalogTreeViewModelFactory;
    public final DependencyGraph orderDetailViewModelFactory;
    /**
     * Cached lookup over the assisted map. Every assisted fragment provider in this file,
     * including the two made by initializeFragments, takes this one object.
     */
    public final ValueProvider assistedViewModelFactoryProvider;
    public final KodeinFactory assistedFragmentProvider;
    public final KodeinFactory scanResultFragmentProvider;
    public final ProvidersFactory uniqueStoresForOrderFragmentProvider;
    public final ProvidersFactory multiOrderConfirmFragmentProvider;
    public final ProvidersFactory storesForMultiOrderMapFragmentProvider;
    public final WelmeRexFragmentProvider welmeRexFragmentProvider;
    public final OrderedEarlierFragmentProvider orderedEarlierFragmentProvider;
    public final NotificationsFragmentProvider notificationsFragmentProvider;
    public final app.ui.advices.PropertyFragmentProvider propertyFragmentProvider;
    public final ProvidersFactory loadStorePhotosDialogProvider;
    public final StoreCardFragmentProvider storeCardFragmentProvider;
    public final StorePhotosFragmentProvider storePhotosFragmentProvider;
    public final StoresControlFragmentProvider storesControlFragmentProvider;
    public final DaldaRioFragmentProvider daldaRioFragmentProvider;
    public final ItemQuestionFragmentProvider itemQuestionFragmentProvider;
    public final ManufacturerDetailsFragmentProvider manufacturerDetailsFragmentProvider;
    public final QuizFragmentProvider quizFragmentProvider;
    public final NorteNexFragmentProvider norteNexFragmentProvider;
    public final ReviewFormFragmentProvider reviewFormFragmentProvider;
    public final ReviewResultFragmentProvider reviewResultFragmentProvider;
    public final ItemReviewFragmentProvider itemReviewFragmentProvider;
    /**
     * An AdviceRepository built from the view-model lookup. It is registered under
     * ItemsSharedDialog.
     */
    public final AdviceRepository itemsSharedDialogProvider;
    public final KodeinFactory catalogFragmentProvider;
    public final KodeinFactory catalogSectionFragmentProvider;
    public final DialogsFragmentProvider dialogsFragmentProvider;
    public final DialogDetailsFragmentProvider dialogDetailsFragmentProvider;
    public final DialogsItemsFragmentProvider dialogsItemsFragmentProvider;
    public final DependencyProvider routeFragmentProvider;
    public final NotificationsSettingsFragmentProvider notificationsSettingsFragmentProvider;
    public final ItemErrorDialogProvider itemErrorDialogProvider;
    /**
     * Cached helper built from appModule. Fragment providers that take two inputs get it as the
     * second one, both here (order pay, item replace, TorlaLio, goods detail) and in
     * initializeFragments.
     */
    public final ValueProvider sharedHelperProvider;
    public final ManufacturerSecondaryHolder goodsDetailFragmentProvider;
    public final GoodsFragmentProvider goodsFragmentProvider;
    public final ItemReviewsFragmentProvider itemReviewsFragmentProvider;
    public final DependencyProvider stockMapFragmentProvider;
    public final DependencyProvider stockListFragmentProvider;
    public final DependencyProvider stockStoresForOrderFragmentProvider;
    public final OrdersFragmentProvider ordersFragmentProvider;
    public final OrderPayFragmentProvider orderPayFragmentProvider;
    public final KodeinFactory orderRateFragmentProvider;
    public final KodeinFactory addressesDialogProvider;
    public final ProvidersFactory storesForOrderFragmentProvider;
    public final ProvidersFactory storePickFragmentProvider;
    public final ProvidersFactory storeInfoFragmentProvider;
    public final OrderSuccessFragmentProvider orderSuccessFragmentProvider;
    public final ItemReplaceDialogProvider itemReplaceDialogProvider;
    public final TorlaLioFragmentProvider torlaLioFragmentProvider;
    public final KodeinFactory orderConfirmFragmentProvider;

    /**
     * Builds the graph in dependency order: core storage and network providers, the two delegate
     * bindings, order data and workers, view-model providers and their map, assisted bindings and
     * their map, fragment providers, and finally initializeFragments. A field read before its
     * assignment is still null, so each provider must be assigned before the first line that
     * passes it on. The two holders are the only objects handed out before they are complete.
     */
    public ApplicationComponent(
            AppModule appModule,
            ConfigModule configModule,
            NetworkModule networkModule,
            StorageModule storageModule,
            AppModule preferencesModule,
            DaoModule daoModule,
            MaApplication application) {
        selfReference = this;
        // These run before any provider exists, so each injector receives the component while all
        // later fields are still null. The int arguments run from 9 to 17 here and from 0 to 8
        // below, all distinct.
        fcmServiceInjector = new BarcodeDetectorInterface(this, 9);
        hmsServiceInjector = new BarcodeDetectorInterface(this, 10);
        oauthActivityInjector = new BarcodeDetectorInterface(this, 11);
        signInActivityInjector = new BarcodeDetectorInterface(this, 12);
        featureDetailInjector = new BarcodeDetectorInterface(this, 13);
        chatActivityInjector = new BarcodeDetectorInterface(this, 14);
        torlaLioActivityInjector = new BarcodeDetectorInterface(this, 15);
        navigationActivityInjector = new BarcodeDetectorInterface(this, 16);
        splashActivityInjector = new BarcodeDetectorInterface(this, 17);
        locationCityInjector = new BarcodeDetectorInterface(this, 0);
        cityChooseInjector = new BarcodeDetectorInterface(this, 1);
        dashboardInjector = new BarcodeDetectorInterface(this, 2);
        forgotPasswordInjector = new BarcodeDetectorInterface(this, 3);
        confirmCodeInjector = new BarcodeDetectorInterface(this, 4);
        changePasswordInjector = new BarcodeDetectorInterface(this, 5);
        webActivityInjector = new BarcodeDetectorInterface(this, 6);
        garviFenInjector = new BarcodeDetectorInterface(this, 7);
        unsubscribeReceiverInjector = new BarcodeDetectorInterface(this, 8);
        // Later context-based providers receive this wrapper, not the MaApplication itself.
        applicationContext = DependencyGraph.of(application);
        dispatcherProvider = DependencyFactories.cached(new SetupProvider(applicationContext, 1));
        // This is the only use of preferencesModule, the second AppModule parameter. appModule
        // itself feeds settingsProvider, sharedPrefsProvider and sharedHelperProvider, so the two
        // parameters are not interchangeable.
        networkProvider = DependencyFactories.cached(new ProvidersFactory(preferencesModule, applicationContext, 20));
        // apiProvider takes networkProvider, so the two lines must stay in this order.
        apiProvider = DependencyFactories.cached(new ManufacturerSecondaryHolder(applicationContext, networkProvider, 8));
        // This is the only use of storageModule. Every daoModule provider in the constructor takes
        // storageProvider as its source and differs only by its int; those ints run from 6 to 18
        // without repeats.
        storageProvider = DependencyFactories.cached(new ProvidersFactory(storageModule, applicationContext, 19));
        preferencesProvider = DependencyFactories.cached(new ProvidersFactory(daoModule, storageProvider, 9));
        cacheProvider = DependencyFactories.cached(new ProvidersFactory(daoModule, storageProvider, 10));
        databaseProvider = DependencyFactories.cached(new ProvidersFactory(daoModule, storageProvider, 14));
        syncProvider = DependencyFactories.cached(new ProvidersFactory(daoModule, storageProvider, 15));
        clockProvider = DependencyFactories.cached(new ProvidersFactory(daoModule, storageProvider, 12));
        // analyticsProvider receives this local variable while later consumers receive
        // lifecycleHolder; both names refer to the same holder.
        DependencyProvider dependencyProvider = new DependencyProvider();
        lifecycleHolder = dependencyProvider;
        analyticsProvider = DependencyFactories.cached(new ApiServiceProvider(syncProvider, clockProvider, dependencyProvider));
        loggerProvider = DependencyFactories.cached(new ProvidersFactory(daoModule, storageProvider, 6));
        // Takes nine inputs, including lifecycleHolder while it is still empty. All the other
        // inputs (context, API, dispatcher, clock, logger, preferences, database, network) are
        // assigned above, which fixes where this line can sit.
        httpClientProvider = DependencyFactories.cached(
                new RepositoryBinding(
                        applicationContext,
                        apiProvider,
                        dispatcherProvider,
                        clockProvider,
                        loggerProvider,
                        preferencesProvider,
                        databaseProvider,
                        lifecycleHolder,
                        networkProvider,
                        0));
        // Device and config providers come from the same storage source. They must precede
        // repositoryProvider, which takes both.
        deviceProvider = DependencyFactories.cached(new ProvidersFactory(daoModule, storageProvider, 7));
        configProvider = DependencyFactories.cached(new ProvidersFactory(daoModule, storageProvider, 17));
        // Second empty holder. repositoryProvider receives it as dependencyProvider2 on the next
        // statement, and the holder is bound only after the worker provider is assembled.
        DependencyProvider dependencyProvider2 = new DependencyProvider();
        workerHolder = dependencyProvider2;
        // Thirteen inputs, both holders among them while neither is bound. The loop closes on the
        // following lines: assembledProvider receives repositoryProvider and becomes part of the
        // value bound into lifecycleHolder.
        repositoryProvider = DependencyFactories.cached(
                new CoreRepositoryBinding(
                        dispatcherProvider,
                        apiProvider,
                        preferencesProvider,
                        cacheProvider,
                        databaseProvider,
                        analyticsProvider,
                        httpClientProvider,
                        clockProvider,
                        deviceProvider,
                        configProvider,
                        lifecycleHolder,
                        networkProvider,
                        dependencyProvider2));
        // assembledProvider, moduleValueProvider and setupProvider are used only to build
        // lifecycleValue and are kept in no field. setupProvider is the only use of configModule.
        HttpClientProvider assembledProvider = new HttpClientProvider(
                networkModule,
                applicationContext,
                dispatcherProvider,
                repositoryProvider,
                apiProvider);
        GsonProvider moduleValueProvider = new GsonProvider(networkModule, 0);
        SetupProvider setupProvider = new SetupProvider(configModule, 0);
        DependencyProvider dependencyProvider3 = lifecycleHolder;
        ValueProvider lifecycleValue = DependencyFactories.cached(
                new ApiServiceProvider(
                        networkModule,
                        assembledProvider,
                        moduleValueProvider,
                        setupProvider));
        // the delegate may be bound only once
        if (dependencyProvider3.getProvider() == null) {
            // After this call lifecycleHolder reaches lifecycleValue, closing the loop:
            // repositoryProvider holds the holder, assembledProvider holds repositoryProvider, and
            // lifecycleValue is built from assembledProvider.
            dependencyProvider3.setProvider(lifecycleValue);
        } else {
            throw new IllegalStateException();
        }
        notificationProvider = DependencyFactories.cached(new ProvidersFactory(daoModule, storageProvider, 18));
        localeProvider = DependencyFactories.cached(new ProvidersFactory(daoModule, storageProvider, 11));
        geoProvider = DependencyFactories.cached(new ProvidersFactory(daoModule, storageProvider, 13));
        DependencyGraph workerContext = applicationContext;
        // The settings provider from appModule is an input only of the worker provider below.
        KodeinFactory settingsProvider = new KodeinFactory(appModule, workerContext, 2);
        DependencyProvider dependencyProvider4 = workerHolder;
        // Ten inputs, including the now-bound lifecycleHolder. It does not take workerHolder
        // itself, but repositoryProvider already holds that holder, so binding it afterwards
        // completes a forward reference.
        ValueProvider workerValue = DependencyFactories.cached(
                new ProviderFactory(
                        workerContext,
                        lifecycleHolder,
                        apiProvider,
                        networkProvider,
                        notificationProvider,
                        preferencesProvider,
                        localeProvider,
                        geoProvider,
                        settingsProvider,
                        deviceProvider));
        if (dependencyProvider4.getProvider() == null) {
            // Same bind-once check as for lifecycleHolder. After this, orderProvider, the
            // migration worker factory and the view-model providers receive a bound workerHolder.
            dependencyProvider4.setProvider(workerValue);
        } else {
            throw new IllegalStateException();
        }
        DependencyGraph orderContext = applicationContext;
        // Must come before orderProvider, the first of its many consumers.
        sharedPrefsProvider = new KodeinFactory(appModule, orderContext, 3);
        // Fifteen inputs, among them both holders, now bound, and sharedPrefsProvider. The two
        // worker factories after it, the order-based view models and several assisted bindings
        // depend on it.
        orderProvider = DependencyFactories.cached(
                new OrderRepositoryBinding(
                        orderContext,
                        sharedPrefsProvider,
                        apiProvider,
                        httpClientProvider,
                        storageProvider,
                        clockProvider,
                        cacheProvider,
                        databaseProvider,
                        configProvider,
                        preferencesProvider,
                        loggerProvider,
                        lifecycleHolder,
                        workerHolder,
                        networkProvider,
                        dispatcherProvider));
        orderTrackerFactory = OrderTrackerWorker_Factory_Factory.create(orderProvider);
        notificationShownFactory = NotificationShownWorker_Factory_Factory.create(orderProvider);
        // Unlike the other two worker factories, this one takes workerHolder rather than
        // orderProvider.
        migrationFactory = MigrationWorker_Factory_Factory.create(workerHolder);
        // worker class -> worker factory
        LinkedHashMap workerFactories = DaggerCollections.newLinkedHashMapWithExpectedSize(4);
        OrderTrackerWorker_Factory_Factory orderTrackerWorkerFactory = orderTrackerFactory;
        // Preconditions.checkNotNull throws a NullPointerException with the message provider if a
        // factory is null, so a missing factory fails here during construction.
        Preconditions.checkNotNull(orderTrackerWorkerFactory, "provider");
        workerFactories.put(OrderTrackerWorker.class, orderTrackerWorkerFactory);
        // Created with no arguments, and the only worker factory not stored in a field.
        UnreadChatWorker_Factory_Factory unreadChatWorkerFactory = UnreadChatWorker_Factory_Factory.create();
        Preconditions.checkNotNull(unreadChatWorkerFactory, "provider");
        workerFactories.put(UnreadChatWorker.class, unreadChatWorkerFactory);
        NotificationShownWorker_Factory_Factory notificationShownWorkerFactory = notificationShownFactory;
        Preconditions.checkNotNull(notificationShownWorkerFactory, "provider");
        workerFactories.put(NotificationShownWorker.class, notificationShownWorkerFactory);
        MigrationWorker_Factory_Factory migrationWorkerFactory = migrationFactory;
        Preconditions.checkNotNull(migrationWorkerFactory, "provider");
        workerFactories.put(MigrationWorker.class, migrationWorkerFactory);
        // The raw map is wrapped with DependencyGraph.of, the same call used for the application,
        // before MapBackedFactory receives it.
        ValueProvider mapFactoryProvider = DependencyGraph.of(workerFactories);
        // MapBackedFactory wraps three maps in this file with different ints: 2 for this worker
        // map, 1 for the view-model map and 0 for the fragment map.
        workerFactoryProvider = DependencyFactories.cached(new MapBackedFactory(mapFactoryProvider, 2));
        // mapperProvider has a single consumer, contentRepositoryProvider below.
        mapperProvider = DependencyFactories.cached(new ProvidersFactory(daoModule, storageProvider, 16));
        ValueProvider deviceModuleProvider2 = DependencyFactories.cached(new ProvidersFactory(lifecycleHolder, 26));
        loadPhotosFactory = new KodeinFactory(deviceModuleProvider2, 25);
        // podcastsFactory and promocodeViewModelProvider both take analyticsProvider but are
        // registered under ShareFriendsViewModel and PromocodeViewModel.
        podcastsFactory = new DependencyProvider(analyticsProvider, 10);
        deviceModuleProvider22 = DependencyFactories.cached(new ProvidersFactory(lifecycleHolder, 27));
        shareFriendsProvider = new KodeinFactory(deviceModuleProvider22, 28);
        whatIfFactory = new KodeinFactory(deviceModuleProvider22, 26);
        // viewModelWorker, acquaintanceWorker, promptWorker, itemDetailsWorker and homeWorker are
        // aliases of workerHolder, just as orderForViewModels and orderForHome are aliases of
        // orderProvider. These locals add no new objects.
        DependencyProvider viewModelWorker = workerHolder;
        promocodeFactory = new KodeinFactory(viewModelWorker, 9);
        whatIfViewModelProvider = new KodeinFactory(viewModelWorker, 7);
        themeViewModelProvider = new ProvidersFactory(viewModelWorker, 24);
        promocodeViewModelProvider = new DependencyProvider(analyticsProvider, 4);
        // Uses the app.checkout DependencyProvider with int 0. It must be assigned before the
        // store-map and MelveRix view models on the following lines, which read it through this.
        this.itemsRepositoryProvider = DependencyFactories.cached(new app.checkout.DependencyProvider(sharedPrefsProvider, dispatcherProvider, preferencesProvider, deviceProvider, lifecycleHolder, 0));
        storesOnMapViewModelProvider = new DependencyProvider(this.itemsRepositoryProvider, 21);
        melveRixViewModelProvider = new ManufacturerSecondaryHolder(orderProvider, this.itemsRepositoryProvider, 13);
        DependencyProvider acquaintanceWorker = workerHolder;
        acquaintanceViewModelProvider = new KodeinFactory(acquaintanceWorker, 8);
        // RepositoryBinding is reused here with int 2. The same class built httpClientProvider
        // with 0 and builds exchangeDataProvider with 1, each time with a different argument list.
        this.contentRepositoryProvider = DependencyFactories.cached(new RepositoryBinding(sharedPrefsProvider, apiProvider, preferencesProvider, configProvider, mapperProvider, cacheProvider, dispatcherProvider, acquaintanceWorker, lifecycleHolder, 2));
        storesSuggestionsViewModelProvider = new ManufacturerSecondaryHolder(this.contentRepositoryProvider, this.itemsRepositoryProvider, 1);
        ValueProvider orderForViewModels = orderProvider;
        welmeRexViewModelProvider = new KodeinFactory(orderForViewModels, 10);
        notificationsViewModelProvider = new KodeinFactory(workerHolder, 4);
        orderedEarlierViewModelProvider = new KodeinFactory(orderForViewModels, 20);
        DependencyGraph infoContext = applicationContext;
        ValueProvider repositoryForInfo = repositoryProvider;
        // infoViewModelProvider is registered under OAuthViewModel and browseViewModelProvider
        // under SignInViewModel. Both read the repository through the repositoryForInfo alias.
        infoViewModelProvider = new ManufacturerSecondaryHolder(infoContext, repositoryForInfo, 9);
        browseViewModelProvider = new DependencyProvider(repositoryForInfo, 12);
        sessionStateProvider = DependencyFactories.cached(new ManufacturerSecondaryHolder(infoContext, lifecycleHolder, 2));
        itemQuestionViewModelProvider = new app.torlalio.flow.DependencyProvider(repositoryProvider, sessionStateProvider, workerHolder, 8);
        storesDataProvider = DependencyFactories.cached(new app.checkout.DependencyProvider(applicationContext, sharedPrefsProvider, lifecycleHolder, preferencesProvider, configProvider, 1));
        storesControlViewModelProvider = new app.torlalio.flow.DependencyProvider(storesDataProvider, this.contentRepositoryProvider, this.itemsRepositoryProvider, 9);
        DependencyProvider promptWorker = workerHolder;
        daldaRioViewModelProvider = new ProvidersFactory(promptWorker, 2);
        // Builds its own cached source inline from localeProvider and lifecycleHolder.
        // featuresSource is a separate wrapper with the same inputs and int, so QuizViewModel and
        // the two features view models do not share one wrapper.
        quizViewModelProvider = new ManufacturerSecondaryHolder(applicationContext, DependencyFactories.cached(new ManufacturerSecondaryHolder(localeProvider, lifecycleHolder, 4)), 14);
        ValueProvider httpClientForReviews = httpClientProvider;
        // httpClientForReviews is an alias of httpClientProvider. It is shared by the providers
        // registered under app.nortenex.ReviewsViewModel, ItemReviewViewModel and
        // SelectionViewModel.
        norteNexViewModelProvider = new ProvidersFactory(httpClientForReviews, 1);
        itemReviewViewModelProvider = new ManufacturerSecondaryHolder(repositoryProvider, httpClientForReviews, 16);
        itemsSharedViewModelProvider = new ProvidersFactory(httpClientForReviews, 22);
        // One cached dialogs source shared by DialogsViewModel, DialogDetailsViewModel and
        // DialogsSearchViewModel, and also by the navigation and menu view models.
        this.dialogsDataProvider = DependencyFactories.cached(new ManufacturerSecondaryHolder(preferencesProvider, lifecycleHolder, 3));
        dialogsViewModelProvider = new DependencyProvider(this.dialogsDataProvider, 3);
        dialogDetailsViewModelProvider = new DependencyProvider(this.dialogsDataProvider, 1);
        dialogsItemsViewModelProvider = new DependencyProvider(this.dialogsDataProvider, 5);
        notificationsSettingsViewModelProvider = new KodeinFactory(workerHolder, 6);
        goodsDataProvider = DependencyFactories.cached(new ManufacturerSecondaryHolder(preferencesProvider, lifecycleHolder, 5));
        goodsViewModelProvider = new DependencyProvider(goodsDataProvider, 13);
        ValueProvider httpClientForGoods = httpClientProvider;
        itemReviewsViewModelProvider = new DependencyProvider(httpClientForGoods, 22);
        // Registered under app.chat.ChatViewModel. It combines the API, the session state and the
        // content repository.
        regionViewModelProvider = new app.torlalio.flow.DependencyProvider(apiProvider, sessionStateProvider, this.contentRepositoryProvider, 7);
        orderSuccessViewModelProvider = new ManufacturerSecondaryHolder(httpClientForGoods, workerHolder, 12);
        itemReplaceViewModelProvider = new DependencyProvider(httpClientForGoods, 19);
        // Cached source built from the application context, used only by
        // torlaLioViewModelProvider.
        ValueProvider scanSource = DependencyFactories.cached(new ProvidersFactory(applicationContext, 25));
        ValueProvider httpClientForScan = httpClientProvider;
        torlaLioViewModelProvider = new app.torlalio.flow.DependencyProvider(httpClientForScan, deviceModuleProvider22, scanSource, 0);
        searchViewModelProvider = new app.torlalio.flow.DependencyProvider(httpClientForScan, repositoryProvider, analyticsProvider, 1);
        itemsTopViewModelProvider = new ManufacturerSecondaryHolder(this.contentRepositoryProvider, httpClientForScan, 7);
        itemDetailsDataProvider = DependencyFactories.cached(new app.torlalio.flow.DependencyProvider(preferencesProvider, lifecycleHolder, dispatcherProvider, 3));
        ValueProvider contentRepository = this.contentRepositoryProvider;
        ValueProvider httpClientForDetails = httpClientProvider;
        DependencyProvider itemDetailsWorker = workerHolder;
        ValueProvider repositoryForDetails;
        // The assignment inside the argument list also sets repositoryForDetails, which
        // menuViewModelProvider reuses. It is the same object as repositoryProvider.
        itemDetailsViewModelProvider = new app.checkout.DependencyProvider(contentRepository, httpClientForDetails, repositoryForDetails = repositoryProvider, itemDetailsDataProvider, itemDetailsWorker, 2);
        ValueProvider dialogsData = this.dialogsDataProvider;
        navigationViewModelProvider = new NavigationViewModelProvider(applicationContext, itemDetailsWorker, contentRepository, httpClientForDetails, dialogsData, networkProvider);
        itemsViewModelProvider = new DependencyProvider(httpClientForDetails, 23);
        menuViewModelProvider = new app.torlalio.flow.DependencyProvider(contentRepository, repositoryForDetails, dialogsData, 5);
        itemsFavsViewModelProvider = new ManufacturerSecondaryHolder(httpClientForDetails, itemDetailsWorker, 0);
        cartViewModelProvider = new app.torlalio.flow.DependencyProvider(httpClientForDetails, storesDataProvider, itemDetailsWorker, 10);
        // daoModule source used only to build articlesDataProvider.
        ValueProvider articlesSource = DependencyFactories.cached(new ProvidersFactory(daoModule, storageProvider, 8));
        articlesDataProvider = DependencyFactories.cached(new app.torlalio.flow.DependencyProvider(articlesSource, lifecycleHolder, dispatcherProvider, 2));
        DependencyGraph homeContext = applicationContext;
        DependencyProvider homeWorker = workerHolder;
        ValueProvider analyticsForHome;
        ValueProvider networkForHome;
        ValueProvider repositoryForHome;
        ValueProvider orderForHome;
        ValueProvider httpClientForHome;
        ValueProvider contentForHome;
        // Each assignment inside this argument list aliases a core provider to a local, such as
        // repositoryForHome = repositoryProvider, and the following lines reuse those locals. They
        // hold the same objects as the fields.
        homeViewModelProvider = new ProviderFactory(homeContext, homeWorker, repositoryForHome = repositoryProvider, orderForHome = orderProvider, goodsDataProvider, httpClientForHome = httpClientProvider, analyticsForHome = analyticsProvider, articlesDataProvider, contentForHome = this.contentRepositoryProvider, networkForHome = networkProvider);
        // Registered under app.startup2.SplashViewModel, not under a store-list view model.
        storeListViewModelProvider = new app.checkout.DependencyProvider(homeContext, contentForHome, homeWorker, apiProvider, networkForHome, 3);
        // These seven providers are registered, in order, under RegionsViewModel,
        // CityHistoryViewModel, AuthViewModel, ProfileViewModel, ForgotPasswordViewModel,
        // ConfirmCodeViewModel and ChangePasswordViewModel. trackingViewModelProvider goes under
        // WebViewModel.
        panelViewModelProvider = new KodeinFactory(contentForHome, 24);
        boardViewModelProvider = new KodeinFactory(contentForHome, 23);
        accountViewModelProvider = new KodeinFactory(repositoryForHome, 29);
        profileEditViewModelProvider = new DependencyProvider(repositoryForHome, 0);
        sessionViewModelProvider = new DependencyProvider(repositoryForHome, 11);
        this.entryViewModelProvider = new KodeinFactory(repositoryForHome, 27);
        welcomeViewModelProvider = new KodeinFactory(repositoryForHome, 22);
        this.trackingViewModelProvider = new KodeinFactory(analyticsForHome, 5);
        ValueProvider itemsRepository = this.itemsRepositoryProvider;
        // The two address providers share the same inputs and differ only by int (10 and 11). They
        // go under AddressViewModel and the app.addresses AddressesViewModel.
        this.addressViewModelProvider = new ManufacturerSecondaryHolder(itemsRepository, contentForHome, 10);
        addressesViewModelProvider = new ManufacturerSecondaryHolder(itemsRepository, contentForHome, 11);
        this.cyriLiaViewModelProvider = new DependencyProvider(contentForHome, 15);
        ValueProvider itemDetailsData = itemDetailsDataProvider;
        // Both take the cached item-details source. They are registered under the
        // app.inject.factories SpecialsViewModel and the app.specials SpecialsViewModel, two
        // different classes.
        this.specialDetailViewModelProvider = new DependencyProvider(itemDetailsData, 14);
        specialsViewModelProvider = new DependencyProvider(itemDetailsData, 16);
        ordersViewModelProvider = new app.torlalio.flow.DependencyProvider(orderForHome, repositoryForHome, httpClientForHome, 6);
        orderCancelViewModelProvider = new KodeinFactory(orderForHome, 12);
        profileRemoveViewModelProvider = new DependencyProvider(repositoryForHome, 2);
        // Cached source for FeaturesViewModel and featuredetails.FeaturesViewModel, two different
        // classes.
        ValueProvider featuresSource = DependencyFactories.cached(new ManufacturerSecondaryHolder(localeProvider, lifecycleHolder, 4));
        featuresViewModelProvider = new DependencyProvider(featuresSource, 9);
        contentViewModelProvider = new DependencyProvider(featuresSource, 7);
        ValueProvider articlesData = articlesDataProvider;
        this.advicesViewModelProvider = new KodeinFactory(articlesData, 16);
        articlesViewModelProvider = new KodeinFactory(articlesData, 14);
        itemsSimilarViewModelProvider = new ProvidersFactory(httpClientProvider, 23);
        // view model class -> view model provider
        MapProviderFactory.Builder viewModelMap = MapProviderFactory.builder(66);
        viewModelMap.put(PodcastsViewModel.class, loadPhotosFactory);
        viewModelMap.put(ShareFriendsViewModel.class, podcastsFactory);
        viewModelMap.put(app.productsearch.suggest.SuggestViewModel.class, shareFriendsProvider);
        viewModelMap.put(app.compat.ProductCompareViewModel.class, whatIfFactory);
        viewModelMap.put(LormeNiaViewModel.class, promocodeFactory);
        viewModelMap.put(WhatIfViewModel.class, whatIfViewModelProvider);
        viewModelMap.put(ThemeViewModel.class, themeViewModelProvider);
        viewModelMap.put(PromocodeViewModel.class, promocodeViewModelProvider);
        viewModelMap.put(store.map.ui.AddressesViewModel.class, storesOnMapViewModelProvider);
        viewModelMap.put(MelveRixViewModel.class, melveRixViewModelProvider);
        viewModelMap.put(AcquaintanceViewModel.class, acquaintanceViewModelProvider);
        viewModelMap.put(StoresSearchViewModel.class, storesSuggestionsViewModelProvider);
        viewModelMap.put(WelmeRexViewModel.class, welmeRexViewModelProvider);
        viewModelMap.put(NotificationsViewModel.class, notificationsViewModelProvider);
        viewModelMap.put(app.ordered.earlier.OrdersViewModel.class, orderedEarlierViewModelProvider);
        viewModelMap.put(OAuthViewModel.class, infoViewModelProvider);
        viewModelMap.put(app.signin2.SignInViewModel.class, browseViewModelProvider);
        viewModelMap.put(ItemQuestionViewModel.class, itemQuestionViewModelProvider);
        viewModelMap.put(app.jalrorio.JalroRioViewModel.class, storesControlViewModelProvider);
        viewModelMap.put(DaldaRioViewModel.class, daldaRioViewModelProvider);
        viewModelMap.put(QuizViewModel.class, quizViewModelProvider);
        viewModelMap.put(app.nortenex.ReviewsViewModel.class, norteNexViewModelProvider);
        viewModelMap.put(ItemReviewViewModel.class, itemReviewViewModelProvider);
        viewModelMap.put(app.shared.items.SelectionViewModel.class, itemsSharedViewModelProvider);
        viewModelMap.put(DialogsViewModel.class, dialogsViewModelProvider);
        viewModelMap.put(DialogDetailsViewModel.class, dialogDetailsViewModelProvider);
        viewModelMap.put(dialogitems.DialogsSearchViewModel.class, dialogsItemsViewModelProvider);
        viewModelMap.put(NotificationsSettingsViewModel.class, notificationsSettingsViewModelProvider);
        viewModelMap.put(GoodsViewModel.class, goodsViewModelProvider);
        viewModelMap.put(ItemReviewsViewModel.class, itemReviewsViewModelProvider);
        viewModelMap.put(app.chat.ChatViewModel.class, regionViewModelProvider);
        viewModelMap.put(OrderSuccessViewModel.class, orderSuccessViewModelProvider);
        viewModelMap.put(ItemReplaceViewModel.class, itemReplaceViewModelProvider);
        viewModelMap.put(TorlaLioViewModel.class, torlaLioViewModelProvider);
        viewModelMap.put(SearchViewModel.class, searchViewModelProvider);
        viewModelMap.put(ItemsTopViewModel.class, itemsTopViewModelProvider);
        viewModelMap.put(ItemDetailsViewModel.class, itemDetailsViewModelProvider);
        viewModelMap.put(NavigationViewModel.class, navigationViewModelProvider);
        viewModelMap.put(ItemsViewModel.class, itemsViewModelProvider);
        viewModelMap.put(MenuViewModel.class, menuViewModelProvider);
        viewModelMap.put(FavsViewModel.class, itemsFavsViewModelProvider);
        viewModelMap.put(CartViewModel.class, cartViewModelProvider);
        viewModelMap.put(HomeViewModel.class, homeViewModelProvider);
        viewModelMap.put(app.startup2.SplashViewModel.class, storeListViewModelProvider);
        viewModelMap.put(app.citylocation.RegionsViewModel.class, panelViewModelProvider);
        viewModelMap.put(app.citychoose.coroutines.CityHistoryViewModel.class, boardViewModelProvider);
        viewModelMap.put(app.dashboard.AuthViewModel.class, accountViewModelProvider);
        viewModelMap.put(app.main.ProfileViewModel.class, profileEditViewModelProvider);
        viewModelMap.put(app.forgotpassword.ForgotPasswordViewModel.class, sessionViewModelProvider);
        viewModelMap.put(confirmcode.ConfirmCodeViewModel.class, this.entryViewModelProvider);
        viewModelMap.put(app.changepassword.ChangePasswordViewModel.class, welcomeViewModelProvider);
        viewModelMap.put(webpage.WebViewModel.class, this.trackingViewModelProvider);
        viewModelMap.put(AddressViewModel.class, this.addressViewModelProvider);
        viewModelMap.put(AddressesViewModel.class, addressesViewModelProvider);
        viewModelMap.put(cyrilia.sections.RegionsViewModel.class, this.cyriLiaViewModelProvider);
        viewModelMap.put(app.inject.factories.SpecialsViewModel.class, this.specialDetailViewModelProvider);
        viewModelMap.put(SpecialsViewModel.class, specialsViewModelProvider);
        viewModelMap.put(OrdersViewModel.class, ordersViewModelProvider);
        viewModelMap.put(OrderCancelViewModel.class, orderCancelViewModelProvider);
        // The only view-model entry not created in this constructor. It is a shared INSTANCE that
        // receives no providers here.
        viewModelMap.put(SelectOnMapViewModel.class, SelectOnMapViewModelProvider.INSTANCE);
        viewModelMap.put(ProfileRemoveViewModel.class, profileRemoveViewModelProvider);
        viewModelMap.put(FeaturesViewModel.class, featuresViewModelProvider);
        viewModelMap.put(featuredetails.FeaturesViewModel.class, contentViewModelProvider);
        viewModelMap.put(AdvicesViewModel.class, this.advicesViewModelProvider);
        viewModelMap.put(garvifen.GarviFenViewModel.class, articlesViewModelProvider);
        viewModelMap.put(ItemsSimilarViewModel.class, itemsSimilarViewModelProvider);
        // The built map keeps the put order of the view-model keys.
        MapProviderFactory viewModelMapFactory = viewModelMap.build();
        // Assigned before the fragment providers below, because each receives this field in its
        // constructor and would otherwise get null.
        this.viewModelFactoryProvider = DependencyFactories.cached(new MapBackedFactory(viewModelMapFactory, 1));
        podcastsFragmentProvider = new PodcastsFragmentProvider(this.viewModelFactoryProvider);
        this.shareFriendsFragmentProvider = new ShareFriendsFragmentProvider(this.viewModelFactoryProvider);
        lormeNiaFragmentProvider = new LormeNiaFragmentProvider(this.viewModelFactoryProvider);
        this.whatIfFragmentProvider = new WhatIfFragmentProvider(this.viewModelFactoryProvider);
        this.productsSearchFragmentProvider = new ProductsSearchFragmentProvider(this.viewModelFactoryProvider);
        compatibilityFragmentProvider = new CompatibilityFragmentProvider(this.viewModelFactoryProvider);
        themeFragmentProvider = new ThemeFragmentProvider(this.viewModelFactoryProvider);
        promocodeFragmentProvider = new PromocodeFragmentProvider(this.viewModelFactoryProvider);
        storesOnMapFragmentProvider = new StoresOnMapFragmentProvider(this.viewModelFactoryProvider);
        storesSearchSuggestionsFragmentProvider = new StoresSearchSuggestionsFragmentProvider(this.viewModelFactoryProvider);
        melveRixFragmentProvider = new MelveRixFragmentProvider(this.viewModelFactoryProvider);
        acquaintanceFragmentProvider = new AcquaintanceFragmentProvider(this.viewModelFactoryProvider);
        routeDataProvider = DependencyFactories.cached(new app.torlalio.flow.DependencyProvider(sharedPrefsProvider, preferencesProvider, lifecycleHolder, 4));
        // Each assisted binding bundles its providers and is wrapped by a ViewModelFactory with
        // its own int. DependencyBundle, ItemArgs and AddressesDependencies are each reused with
        // different argument lists, so the class alone does not show which view model a binding
        // serves.
        DependencyBundle detailsBinding = new DependencyBundle(httpClientProvider, this.contentRepositoryProvider, this.itemsRepositoryProvider, orderProvider, routeDataProvider);
        detailsViewModelFactory = DependencyGraph.of(new ViewModelFactory(detailsBinding, 3));
        exchangeDataProvider = DependencyFactories.cached(new RepositoryBinding(sharedPrefsProvider, apiProvider, preferencesProvider, loggerProvider, cacheProvider, lifecycleHolder, dispatcherProvider, httpClientProvider, workerHolder, 1));
        // ItemArgs appears three times with different inputs: here for MultiOrderConfirmViewModel,
        // then for MultiOrderViewModel, and for StockStoresViewModel.
        ItemArgs orderInfoBinding = new ItemArgs(applicationContext, exchangeDataProvider, repositoryProvider, analyticsProvider);
        orderInfoViewModelFactory = DependencyGraph.of(new ViewModelFactory(orderInfoBinding, 4));
        ItemArgs exchangeBinding = new ItemArgs(httpClientProvider, exchangeDataProvider, this.contentRepositoryProvider, this.itemsRepositoryProvider);
        exchangeViewModelFactory = DependencyGraph.of(new ViewModelFactory(exchangeBinding, 1));
        LoadStorePhotosDependencies wiringBinding = new LoadStorePhotosDependencies(storesDataProvider);
        wiringViewModelFactory = DependencyGraph.of(new ViewModelFactory(wiringBinding, 0));
        // This binding and chooseBinding receive the same three providers in the same order but
        // are separate objects. They are wrapped with ints 10 and 5 and registered under
        // app.address.AddressViewModel and app.addresses.choose.AddressesViewModel.
        AddressesDependencies ratingBinding = new AddressesDependencies(this.itemsRepositoryProvider, this.contentRepositoryProvider, sharedPrefsProvider);
        ratingViewModelFactory = DependencyGraph.of(new ViewModelFactory(ratingBinding, 10));
        ViewModelM goodsDetailBinding = new ViewModelM(goodsDataProvider, httpClientProvider);
        goodsDetailViewModelFactory = DependencyGraph.of(new ViewModelFactory(goodsDetailBinding, 11));
        // HttpClientProvider reused with four inputs, unlike its earlier use with networkModule.
        // multiOrderBinding and orderConfirmBinding share it.
        multiOrderDataProvider = DependencyFactories.cached(new HttpClientProvider(sharedPrefsProvider, preferencesProvider, loggerProvider, lifecycleHolder));
        ItemArgs multiOrderBinding = new ItemArgs(httpClientProvider, this.contentRepositoryProvider, multiOrderDataProvider, this.itemsRepositoryProvider);
        multiOrderViewModelFactory = DependencyGraph.of(new ViewModelFactory(multiOrderBinding, 12));
        BaseBlockAdapter routeBinding = new BaseBlockAdapter(orderProvider, analyticsProvider);
        routeViewModelFactory = DependencyGraph.of(new ViewModelFactory(routeBinding, 8));
        AddressesDependencies chooseBinding = new AddressesDependencies(this.itemsRepositoryProvider, this.contentRepositoryProvider, sharedPrefsProvider);
        chooseViewModelFactory = DependencyGraph.of(new ViewModelFactory(chooseBinding, 5));
        DependencyBundle storesForOrderBinding = new DependencyBundle(httpClientProvider, this.contentRepositoryProvider, orderProvider, storesDataProvider, this.itemsRepositoryProvider);
        storesForOrderViewModelFactory = DependencyGraph.of(new ViewModelFactory(storesForOrderBinding, 2));
        // Six inputs: the order, multi-order, route, repository and analytics providers plus the
        // application context. It is registered under OrderConfirmViewModel.
        Request orderConfirmBinding = new Request(applicationContext, orderProvider, multiOrderDataProvider, routeDataProvider, repositoryProvider, analyticsProvider);
        orderConfirmViewModelFactory = DependencyGraph.of(new ViewModelFactory(orderConfirmBinding, 6));
        // Used only by catalogTreeBinding, which is registered under GroupsViewModel.
        ValueProvider catalogTreeSource = DependencyFactories.cached(new ManufacturerSecondaryHolder(preferencesProvider, lifecycleHolder, 6));
        AddressesDependencies catalogTreeBinding = new AddressesDependencies(applicationContext, catalogTreeSource, networkProvider);
        catalogTreeViewModelFactory = DependencyGraph.of(new ViewModelFactory(catalogTreeBinding, 9));
        DependencyBundle orderDetailBinding = new DependencyBundle(applicationContext, orderProvider, workerHolder, repositoryProvider, analyticsProvider);
        orderDetailViewModelFactory = DependencyGraph.of(new ViewModelFactory(orderDetailBinding, 7));
        // view model class -> assisted view model factory
        MapFactory.Builder assistedViewModelMap = MapFactory.builder(13);
        assistedViewModelMap.put(app.filter.StoresForOrderViewModel.class, detailsViewModelFactory);
        assistedViewModelMap.put(MultiOrderConfirmViewModel.class, orderInfoViewModelFactory);
        assistedViewModelMap.put(MultiOrderViewModel.class, exchangeViewModelFactory);
        assistedViewModelMap.put(LoadStorePhotosViewModel.class, wiringViewModelFactory);
        assistedViewModelMap.put(app.address.AddressViewModel.class, ratingViewModelFactory);
        assistedViewModelMap.put(GoodsDetailViewModel.class, goodsDetailViewModelFactory);
        assistedViewModelMap.put(StockStoresViewModel.class, multiOrderViewModelFactory);
        assistedViewModelMap.put(OrderRateViewModel.class, routeViewModelFactory);
        assistedViewModelMap.put(app.addresses.choose.AddressesViewModel.class, chooseViewModelFactory);
        assistedViewModelMap.put(StoresForOrderViewModel.class, storesForOrderViewModelFactory);
        assistedViewModelMap.put(OrderConfirmViewModel.class, orderConfirmViewModelFactory);
        assistedViewModelMap.put(GroupsViewModel.class, catalogTreeViewModelFactory);
        assistedViewModelMap.put(OrderDetailViewModel.class, orderDetailViewModelFactory);
        // The assisted map holds the factories themselves (a MapFactory), not providers of them.
        MapFactory assistedMapFactory = assistedViewModelMap.build();
        // SetupProvider reused with int 2, after 1 for dispatcherProvider and 0 for setupProvider.
        // Every assisted fragment provider takes this one cached object.
        assistedViewModelFactoryProvider = DependencyFactories.cached(new SetupProvider(assistedMapFactory, 2));
        // Assisted fragment providers, registered under UniqueStoresFragment,
        // UniqueOrderStoresMapFragment, UniqueStoresForOrderFragment, MultiOrderConfirmFragment
        // and StoresForMultiOrderMapFragment respectively.
        assistedFragmentProvider = new KodeinFactory(assistedViewModelFactoryProvider, 0);
        scanResultFragmentProvider = new KodeinFactory(assistedViewModelFactoryProvider, 1);
        uniqueStoresForOrderFragmentProvider = new ProvidersFactory(assistedViewModelFactoryProvider, 28);
        multiOrderConfirmFragmentProvider = new ProvidersFactory(assistedViewModelFactoryProvider, 29);
        storesForMultiOrderMapFragmentProvider = new ProvidersFactory(assistedViewModelFactoryProvider, 3);
        // viewModelFactory and, further down, viewModelFactoryForGoods are aliases of
        // viewModelFactoryProvider.
        ValueProvider viewModelFactory = this.viewModelFactoryProvider;
        welmeRexFragmentProvider = new WelmeRexFragmentProvider(viewModelFactory);
        this.orderedEarlierFragmentProvider = new OrderedEarlierFragmentProvider(viewModelFactory);
        notificationsFragmentProvider = new NotificationsFragmentProvider(viewModelFactory);
        propertyFragmentProvider = new app.ui.advices.PropertyFragmentProvider(viewModelFactory);
        this.loadStorePhotosDialogProvider = new ProvidersFactory(assistedViewModelFactoryProvider, 0);
        // storeCardFragmentProvider is registered under StoresControlMapFragment and
        // storePhotosFragmentProvider under StoresControlListFragment.
        storeCardFragmentProvider = new StoreCardFragmentProvider(viewModelFactory);
        this.storePhotosFragmentProvider = new StorePhotosFragmentProvider(viewModelFactory);
        this.storesControlFragmentProvider = new StoresControlFragmentProvider(viewModelFactory);
        daldaRioFragmentProvider = new DaldaRioFragmentProvider(viewModelFactory);
        itemQuestionFragmentProvider = new ItemQuestionFragmentProvider(viewModelFactory);
        manufacturerDetailsFragmentProvider = new ManufacturerDetailsFragmentProvider(viewModelFactory);
        quizFragmentProvider = new QuizFragmentProvider(viewModelFactory);
        norteNexFragmentProvider = new NorteNexFragmentProvider(viewModelFactory);
        reviewFormFragmentProvider = new ReviewFormFragmentProvider(viewModelFactory);
        this.reviewResultFragmentProvider = new ReviewResultFragmentProvider(viewModelFactory);
        itemReviewFragmentProvider = new ItemReviewFragmentProvider(viewModelFactory);
        itemsSharedDialogProvider = new AdviceRepository(viewModelFactory);
        // catalogSectionFragmentProvider is registered under ui.bodypart.HumanFragment, and
        // catalogFragmentProvider under CatalogFragment.
        catalogFragmentProvider = new KodeinFactory(assistedViewModelFactoryProvider, 18);
        catalogSectionFragmentProvider = new KodeinFactory(assistedViewModelFactoryProvider, 21);
        this.dialogsFragmentProvider = new DialogsFragmentProvider(viewModelFactory);
        dialogDetailsFragmentProvider = new DialogDetailsFragmentProvider(viewModelFactory);
        dialogsItemsFragmentProvider = new DialogsItemsFragmentProvider(viewModelFactory);
        this.routeFragmentProvider = new DependencyProvider(assistedViewModelFactoryProvider, 8);
        notificationsSettingsFragmentProvider = new NotificationsSettingsFragmentProvider(viewModelFactory);
        itemErrorDialogProvider = new ItemErrorDialogProvider(viewModelFactory);
        // Assigned only now, so every fragment provider that takes it, including those in
        // initializeFragments, must be built after this line.
        sharedHelperProvider = DependencyFactories.cached(new GsonProvider(appModule, 1));
        ValueProvider assistedFactory = assistedViewModelFactoryProvider;
        // The one assisted fragment provider that also takes the shared helper. It is registered
        // under GoodsDetailFragment.
        goodsDetailFragmentProvider = new ManufacturerSecondaryHolder(assistedFactory, sharedHelperProvider, 15);
        ValueProvider viewModelFactoryForGoods = this.viewModelFactoryProvider;
        goodsFragmentProvider = new GoodsFragmentProvider(viewModelFactoryForGoods);
        itemReviewsFragmentProvider = new ItemReviewsFragmentProvider(viewModelFactoryForGoods);
        // Field names and keys do not line up: stockMapFragmentProvider serves
        // app.itemquestion.ui.StockStoresListFragment, stockListFragmentProvider serves
        // callbacks.StockStoresForOrderMapFragment, and the third serves
        // StockStoresForOrderFragment.
        stockMapFragmentProvider = new DependencyProvider(assistedFactory, 18);
        stockListFragmentProvider = new DependencyProvider(assistedFactory, 20);
        stockStoresForOrderFragmentProvider = new DependencyProvider(assistedFactory, 17);
        ordersFragmentProvider = new OrdersFragmentProvider(viewModelFactoryForGoods);
        // The order-pay, item-replace and TorlaLio fragment providers take both the view-model
        // lookup and the shared helper.
        orderPayFragmentProvider = new OrderPayFragmentProvider(viewModelFactoryForGoods, sharedHelperProvider);
        orderRateFragmentProvider = new KodeinFactory(assistedFactory, 17);
        addressesDialogProvider = new KodeinFactory(assistedFactory, 11);
        storesForOrderFragmentProvider = new ProvidersFactory(assistedFactory, 4);
        storePickFragmentProvider = new ProvidersFactory(assistedFactory, 21);
        storeInfoFragmentProvider = new ProvidersFactory(assistedFactory, 5);
        orderSuccessFragmentProvider = new OrderSuccessFragmentProvider(viewModelFactoryForGoods);
        itemReplaceDialogProvider = new ItemReplaceDialogProvider(viewModelFactoryForGoods, sharedHelperProvider);
        torlaLioFragmentProvider = new TorlaLioFragmentProvider(viewModelFactoryForGoods, sharedHelperProvider);
        orderConfirmFragmentProvider = new KodeinFactory(assistedFactory, 13);
        // Runs last because it reads viewModelFactoryProvider, sharedHelperProvider,
        // assistedViewModelFactoryProvider and most fragment-provider fields assigned above.
        // Moving it earlier would hand nulls to the fragment providers and the fragment map.
        initializeFragments();
    }

    /**
     * Builds a new map and a new DispatchingAndroidInjector on every call; nothing is stored. The
     * eighteen entries pair each class with its injector field, and the string-keyed map passed
     * second is empty, so lookups go by class only.
     */
    public final DispatchingAndroidInjector<Object> dispatchingInjector() {
        // Sized for exactly the eighteen puts below.
        MapBuilder injectorMapBuilder = MapBuilder.newMapBuilder(18);
        injectorMapBuilder.put(FcmService.class, fcmServiceInjector);
        injectorMapBuilder.put(HmsService.class, hmsServiceInjector);
        injectorMapBuilder.put(OAuthActivity.class, oauthActivityInjector);
        injectorMapBuilder.put(SignInActivity.class, signInActivityInjector);
        injectorMapBuilder.put(FeatureDetailActivity.class, featureDetailInjector);
        injectorMapBuilder.put(ChatActivity.class, chatActivityInjector);
        injectorMapBuilder.put(TorlaLioActivity.class, torlaLioActivityInjector);
        injectorMapBuilder.put(NavigationActivity.class, navigationActivityInjector);
        injectorMapBuilder.put(SplashActivity.class, splashActivityInjector);
        injectorMapBuilder.put(LocationCityActivity.class, locationCityInjector);
        injectorMapBuilder.put(CityChooseActivity.class, cityChooseInjector);
        injectorMapBuilder.put(DashboardActivity.class, dashboardInjector);
        injectorMapBuilder.put(ForgotPasswordActivity.class, forgotPasswordInjector);
        injectorMapBuilder.put(ConfirmCodeActivity.class, confirmCodeInjector);
        injectorMapBuilder.put(ChangePasswordActivity.class, changePasswordInjector);
        injectorMapBuilder.put(WebActivity.class, webActivityInjector);
        injectorMapBuilder.put(GarviFenActivity.class, garviFenInjector);
        injectorMapBuilder.put(UnsubscribeOrderTrackerReceiver.class, unsubscribeReceiverInjector);
        Map injectorMap = injectorMapBuilder.build();
        return DispatchingAndroidInjector_Factory.newInstance(injectorMap, Collections.emptyMap());
    }

    /**
     * Creates the twenty-three fragment providers kept in the non-final fields, then builds the
     * fragment map over them and the final fields, and stores its lookup in
     * fragmentFactoryProvider. Each call replaces all of these with new objects.
     */
    public final void initializeFragments() {
        ValueProvider viewModelFactory;
        ValueProvider sharedHelper;
        // viewModelFactory and sharedHelper are assigned inside the first call's argument list and
        // reused below. They are aliases of viewModelFactoryProvider and sharedHelperProvider.
        itemsSearchFragmentProvider = new FavoritesRepository(viewModelFactory = this.viewModelFactoryProvider, sharedHelper = this.sharedHelperProvider);
        itemsTopFragmentProvider = new ItemsTopFragmentProvider(viewModelFactory, sharedHelper);
        itemDetailsFragmentProvider = new ItemDetailsFragmentProvider(viewModelFactory, sharedHelper);
        itemsFragmentProvider = new ItemsFragmentProvider(viewModelFactory, sharedHelper);
        homeFragmentProvider = new HomeFragmentProvider(viewModelFactory, sharedHelper);
        ValueProvider assistedFactory;
        // One of the two assisted-lookup providers made in this method, along with
        // orderDetailFragmentProvider. It is registered under app.catalog.GroupsFragment, not a
        // cart fragment.
        cartSummaryFragmentProvider = new KodeinFactory(assistedFactory = assistedViewModelFactoryProvider, 19);
        cartFragmentProvider = new CartFragmentProvider(viewModelFactory, sharedHelper);
        itemsFavsFragmentProvider = new ItemsFavsFragmentProvider(viewModelFactory, sharedHelper);
        menuFragmentProvider = new MenuFragmentProvider(viewModelFactory);
        profileEditFragmentProvider = new ProfileEditFactoryProvider(viewModelFactory);
        addressesFragmentProvider = new AddressesFragmentProvider(viewModelFactory);
        addEditAddressFragmentProvider = new AddEditAddressFragmentFactory(viewModelFactory);
        cyriLiaFragmentProvider = new CyriLiaFragmentProvider(viewModelFactory);
        specialsFragmentProvider = new SpecialsFragmentProvider(viewModelFactory, sharedHelper);
        specialDetailFragmentProvider = new SpecialDetailFragmentProvider(viewModelFactory, sharedHelper);
        orderListFragmentProvider = new CartRepository(viewModelFactory);
        orderDetailFragmentProvider = new KodeinFactory(assistedFactory, 15);
        orderCancelFragmentProvider = new OrderCancelFragmentProvider(viewModelFactory);
        selectOnMapFragmentProvider = new SelectOnMapFragmentProvider(viewModelFactory);
        profileRemoveFragmentProvider = new ProfileRemoveFragmentProvider(viewModelFactory);
        featuresFragmentProvider = new FeaturesFragmentProvider(viewModelFactory);
        advicesFragmentProvider = new AdvicesFragmentFactory(viewModelFactory, sharedHelper);
        itemsSimilarFragmentProvider = new ItemsSimilarFragmentProvider(viewModelFactory, sharedHelper);
        // fragment class -> fragment provider
        MapProviderFactory.Builder fragmentMap = MapProviderFactory.builder(82);
        fragmentMap.put(PodcastsFragment.class, podcastsFragmentProvider);
        fragmentMap.put(ShareFriendsFragment.class, shareFriendsFragmentProvider);
        fragmentMap.put(LormeNiaFragment.class, lormeNiaFragmentProvider);
        fragmentMap.put(WhatIfFragment.class, whatIfFragmentProvider);
        fragmentMap.put(ProductsSearchFragment.class, productsSearchFragmentProvider);
        fragmentMap.put(CompatibilityFragment.class, compatibilityFragmentProvider);
        fragmentMap.put(ThemeFragment.class, themeFragmentProvider);
        fragmentMap.put(PromocodeFragment.class, promocodeFragmentProvider);
        fragmentMap.put(StoresOnMapFragment.class, storesOnMapFragmentProvider);
        fragmentMap.put(StoresSearchSuggestionsFragment.class, storesSearchSuggestionsFragmentProvider);
        fragmentMap.put(MelveRixFragment.class, melveRixFragmentProvider);
        fragmentMap.put(AcquaintanceFragment.class, acquaintanceFragmentProvider);
        // The next five entries take providers built from the assisted lookup; the entries around
        // them take the plain view-model lookup.
        fragmentMap.put(ui.stores_for_order.UniqueStoresFragment.class, assistedFragmentProvider);
        fragmentMap.put(app.checkdetail.UniqueOrderStoresMapFragment.class, scanResultFragmentProvider);
        fragmentMap.put(UniqueStoresForOrderFragment.class, uniqueStoresForOrderFragmentProvider);
        fragmentMap.put(MultiOrderConfirmFragment.class, multiOrderConfirmFragmentProvider);
        fragmentMap.put(StoresForMultiOrderMapFragment.class, storesForMultiOrderMapFragmentProvider);
        fragmentMap.put(WelmeRexFragment.class, welmeRexFragmentProvider);
        fragmentMap.put(OrderedEarlierFragment.class, orderedEarlierFragmentProvider);
        fragmentMap.put(NotificationsFragment.class, notificationsFragmentProvider);
        fragmentMap.put(PropertyFragment.class, propertyFragmentProvider);
        fragmentMap.put(LoadStorePhotosDialog.class, loadStorePhotosDialogProvider);
        fragmentMap.put(StoresControlMapFragment.class, storeCardFragmentProvider);
        fragmentMap.put(StoresControlListFragment.class, storePhotosFragmentProvider);
        fragmentMap.put(StoresControlFragment.class, storesControlFragmentProvider);
        fragmentMap.put(DaldaRioFragment.class, daldaRioFragmentProvider);
        fragmentMap.put(ItemQuestionFragment.class, itemQuestionFragmentProvider);
        fragmentMap.put(ManufacturerDetailsFragment.class, manufacturerDetailsFragmentProvider);
        fragmentMap.put(QuizFragment.class, quizFragmentProvider);
        fragmentMap.put(NorteNexFragment.class, norteNexFragmentProvider);
        fragmentMap.put(ReviewFormFragment.class, reviewFormFragmentProvider);
        fragmentMap.put(ReviewResultFragment.class, reviewResultFragmentProvider);
        // The reviews screen's two tabs: the items that wait for a review and the client's reviews.
        fragmentMap.put(app.reviews.ui.ReviewsAwaitFragment.class, new app.reviews.ui.ViewModelFactoryProvider(viewModelFactory));
        // Same object as viewModelFactory. The lambda below captures it.
        ValueProvider reviewsFactory = viewModelFactory;
        // Each get() creates a new MyReviewsFragment. It reads the view-model lookup at that
        // moment and casts the value to ViewModelProvider.Factory, so a value of another type
        // fails with ClassCastException then, not during construction.
        fragmentMap.put(app.myreviews.MyReviewsFragment.class, (javax.inject.Provider<Object>) () -> new app.myreviews.MyReviewsFragment((androidx.lifecycle.ViewModelProvider.Factory) reviewsFactory.get()));
        fragmentMap.put(ItemReviewFragment.class, itemReviewFragmentProvider);
        fragmentMap.put(ItemsSharedDialog.class, itemsSharedDialogProvider);
        fragmentMap.put(CatalogFragment.class, catalogFragmentProvider);
        fragmentMap.put(ui.bodypart.HumanFragment.class, catalogSectionFragmentProvider);
        fragmentMap.put(DialogsFragment.class, dialogsFragmentProvider);
        fragmentMap.put(DialogDetailsFragment.class, dialogDetailsFragmentProvider);
        fragmentMap.put(DialogsItemsFragment.class, dialogsItemsFragmentProvider);
        fragmentMap.put(RouteFragment.class, routeFragmentProvider);
        fragmentMap.put(NotificationsSettingsFragment.class, notificationsSettingsFragmentProvider);
        fragmentMap.put(ItemErrorDialog.class, itemErrorDialogProvider);
        fragmentMap.put(GoodsDetailFragment.class, goodsDetailFragmentProvider);
        fragmentMap.put(GoodsFragment.class, goodsFragmentProvider);
        fragmentMap.put(ItemReviewsFragment.class, itemReviewsFragmentProvider);
        fragmentMap.put(app.itemquestion.ui.StockStoresListFragment.class, stockMapFragmentProvider);
        fragmentMap.put(callbacks.StockStoresForOrderMapFragment.class, stockListFragmentProvider);
        fragmentMap.put(StockStoresForOrderFragment.class, stockStoresForOrderFragmentProvider);
        fragmentMap.put(OrdersFragment.class, ordersFragmentProvider);
        fragmentMap.put(OrderPayFragment.class, orderPayFragmentProvider);
        fragmentMap.put(OrderRateFragment.class, orderRateFragmentProvider);
        fragmentMap.put(AddressesDialog.class, addressesDialogProvider);
        fragmentMap.put(StoresForOrderFragment.class, storesForOrderFragmentProvider);
        // These two go to app.check.fragment.OrderStoresMapFragment and
        // app.order.stores.StoresForOrderFragment. The latter is a different class from the
        // StoresForOrderFragment registered just above.
        fragmentMap.put(app.check.fragment.OrderStoresMapFragment.class, storePickFragmentProvider);
        fragmentMap.put(app.order.stores.StoresForOrderFragment.class, storeInfoFragmentProvider);
        fragmentMap.put(OrderSuccessFragment.class, orderSuccessFragmentProvider);
        fragmentMap.put(ItemReplaceDialog.class, itemReplaceDialogProvider);
        fragmentMap.put(TorlaLioFragment.class, torlaLioFragmentProvider);
        fragmentMap.put(OrderConfirmFragment.class, orderConfirmFragmentProvider);
        // Entries from here on use the providers this method created at its start, which is why
        // the map is built after them.
        fragmentMap.put(ItemsSearchFragment.class, itemsSearchFragmentProvider);
        fragmentMap.put(ItemsTopFragment.class, itemsTopFragmentProvider);
        fragmentMap.put(ItemDetailsFragment.class, itemDetailsFragmentProvider);
        fragmentMap.put(ItemsFragment.class, itemsFragmentProvider);
        fragmentMap.put(HomeFragment.class, homeFragmentProvider);
        fragmentMap.put(app.catalog.GroupsFragment.class, cartSummaryFragmentProvider);
        fragmentMap.put(CartFragment.class, cartFragmentProvider);
        fragmentMap.put(ItemsFavsFragment.class, itemsFavsFragmentProvider);
        fragmentMap.put(MenuFragment.class, menuFragmentProvider);
        fragmentMap.put(ProfileEditFragment.class, profileEditFragmentProvider);
        fragmentMap.put(AddressesFragment.class, addressesFragmentProvider);
        fragmentMap.put(AddEditAddressFragment.class, addEditAddressFragmentProvider);
        fragmentMap.put(CyriLiaFragment.class, cyriLiaFragmentProvider);
        fragmentMap.put(SpecialsFragment.class, specialsFragmentProvider);
        fragmentMap.put(SpecialDetailFragment.class, specialDetailFragmentProvider);
        fragmentMap.put(OrderListFragment.class, orderListFragmentProvider);
        fragmentMap.put(OrderDetailFragment.class, orderDetailFragmentProvider);
        fragmentMap.put(OrderCancelFragment.class, orderCancelFragmentProvider);
        fragmentMap.put(SelectOnMapFragment.class, selectOnMapFragmentProvider);
        fragmentMap.put(ProfileRemoveFragment.class, profileRemoveFragmentProvider);
        fragmentMap.put(FeaturesFragment.class, featuresFragmentProvider);
        fragmentMap.put(AdvicesFragment.class, advicesFragmentProvider);
        fragmentMap.put(ItemsSimilarFragment.class, itemsSimilarFragmentProvider);
        // The fragment map keeps the put order above.
        MapProviderFactory fragmentMapFactory = fragmentMap.build();
        // Wraps the fragment map with int 0 and stores the lookup in fragmentFactoryProvider, the
        // last assignment of construction.
        fragmentFactoryProvider = DependencyFactories.cached(new MapBackedFactory(fragmentMapFactory, 0));
    }
}
