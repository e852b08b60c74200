/*
 * Builds every stream the home screen reads and turns them into hot flows on the view model scope
 * with stateIn, shareIn or cachedIn, most of them on an IO dispatcher capped at two parallel
 * tasks. Many streams watch a Room table or the current city id and re-query a repository through
 * flatMapLatest, so each change cancels the previous query. Mutable request flows are inputs the
 * UI writes to, and their paired outputs start work only when a value is sent. Lazily shared
 * values run until the scope ends, while WhileSubscribed ones stop when the UI stops collecting
 * and restart when it collects again.
 */
package app.home

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Application
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.cart.ItemsViewModel
import app.checkout.AdviceFavoriteUseCase
import app.checkout.LocalDataSource
import app.checkout.AppStoreResource
import app.checkout.CartSyncManager
import app.checkout.CartFetchAction
import com.quarovex.data.valueobject.Parameter
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.flowOn
import app.checkout.CityDataSource
import app.checkout.CityRepository
import app.checkout.BenefitsLoader
import app.checkout.DeviceRegistrar
import app.checkout.OrderRepository
import app.checkout.ParameterRepository
import app.checkout.PreferencesStore
import app.checkout.SessionRepository
import app.common.combineLatest2
import app.common.combineLatest3
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.ktx.requestUpdateFlow
import app.db.AdvicesDaoCallable
import app.dao.CartDao
import app.dao.FeatureQueryCallable
import app.dao.CartFavoriteLastViewedQuery
import app.dao.OrderListQuery
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import app.navigation.getCartQuantity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

class HomeViewModel(
    application: Application,
    val appRepository: DeviceRegistrar,
    private val clientRepository: SessionRepository,
    ordersRepository: OrderRepository,
    goodsRepository: CityDataSource,
    itemsRepository: CartSyncManager,
    private val parametersRepository: ParameterRepository,
    advicesRepository: AdviceFavoriteUseCase,
    regionsRepository: CityRepository,
    private val preferences: PreferencesStore
) :
    ItemsViewModel(itemsRepository) {

    /**
     * Caps the IO work of these many collectors at two tasks at once, leaving the shared IO pool
     * for other callers.
     */
    private val dispatcher = Dispatchers.IO.limitedParallelism(2)

    /**
     * The empty catch swallows update-manager errors, so the flow just ends and updateState keeps
     * its last value, or null if none arrived.
     */
    val updateState =
        AppUpdateManagerFactory.create(application).requestUpdateFlow().catch { }.mapLatest { it }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val regions =
        regionsRepository.observeCities()
            .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), null)

    /**
     * The viewed_advices rows are discarded by combine; they only make the latest advices re-emit,
     * so marking an advice viewed refreshes the list.
     */
    val advices =
        run {
            val viewedAdvicesDao = advicesRepository.advicesDao
            val query = RoomSQLiteQuery.acquire("SELECT * FROM viewed_advices", 0)
            // combine emits only after both the table and the account's advices have each emitted
            // once; a new account cancels the previous advices query.
            combine(
                CoroutinesRoom.createFlow(
                    viewedAdvicesDao.database, false, arrayOf("viewed_advices"),
                    AdvicesDaoCallable(viewedAdvicesDao, query, 1)
                ).mapLatest { it },
                advicesRepository.accountRepository.observe()
                    .flatMapLatest { advicesRepository.observeAdvices(it) }
            ) { _, advices -> advices }
        }.stateIn(viewModelScope + dispatcher, SharingStarted.Lazily, Resource.loading(null))

    // Orders are re-requested on every tick of the timer.
    val orders =
        ticker(60_000L, context = viewModelScope.coroutineContext + Dispatchers.Default).receiveAsFlow()
            .flatMapLatest { ordersRepository.observeOrders() }
            .stateIn(viewModelScope + dispatcher, SharingStarted.WhileSubscribed(), Resource.success(null))

    val appData =
        LocalDataSource(appRepository, 0).asFlow()
            .stateIn(viewModelScope + dispatcher, SharingStarted.WhileSubscribed(), Resource.success(null))

    /**
     * True only when the orders resource has non-null data and a client row exists;
     * distinctUntilChanged keeps the minute-by-minute order ticks from re-emitting the same
     * visibility.
     */
    val isOrdersVisible =
        combineLatest2(
            orders.map { it.data != null }.distinctUntilChanged(),
            clientRepository.clientDao.observeClient().distinctUntilChanged()
        ) { collector: FlowCollector<Boolean>, hasOrders: Boolean, client: Any? -> collector.emitAll(flowOf(hasOrders && client != null)) }
            .stateIn(
                viewModelScope + dispatcher,
                SharingStarted.WhileSubscribed(),
                false
            )

    /**
     * null both when orders data is null and when the list is empty.
     */
    val activeOrder = orders.map { it.data?.firstOrNull() }
        .stateIn(viewModelScope + dispatcher, SharingStarted.WhileSubscribed(), null)

    /**
     * onStart replaces the success(null) placeholder with loading as soon as collection starts.
     */
    val client = BenefitsLoader(clientRepository, 2).asFlow()
        .onStart { emit(Resource.loading(null)) }
        .stateIn(
            viewModelScope + dispatcher,
            SharingStarted.Lazily,
            Resource.success(null)
        )

    val lastViewedFeature = run {
        val context = appRepository.app
        // Any failure, including the method not existing on older API levels, leaves installer
        // null.
        val installer = try {
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } catch (t: Throwable) {
            null
        }
        // Only one specific installer package selects store 1; every other installer, or none,
        // gives null.
        val storeId = if (installer == "com.huawei.appmarket") 1 else null
        val lastViewedFeatureDao = appRepository.appDao
        val query = RoomSQLiteQuery.acquire("SELECT id FROM last_viewed_feature LIMIT 1", 0)
        // Room re-emits the stored id on each write to last_viewed_feature, and flatMapLatest
        // drops the previous feature query for the new one.
        CoroutinesRoom.createFlow(
            lastViewedFeatureDao.database, false, arrayOf("last_viewed_feature"),
            FeatureQueryCallable(lastViewedFeatureDao, query, 1)
        )
            .flatMapLatest { appRepository.observeFeature(it, storeId) }
            .onStart { emit(Resource.loading(null)) }
    }
        .stateIn(
            viewModelScope + dispatcher,
            SharingStarted.WhileSubscribed(),
            Resource.loading(null)
        )
    /**
     * Writing a new value restarts items with that argument; StateFlow ignores an equal value, so
     * writing the same number again does not reload.
     */
    val itemsRequest = MutableStateFlow(0)
    val items =
        itemsRequest.flatMapLatest { itemsRepository.observeItems(it) }
            .onStart { emit(Resource.loading(null)) }
            .stateIn(viewModelScope + dispatcher, SharingStarted.WhileSubscribed(), Resource.success(null))

    val orderedItems =
        run {
            val regionFlow = itemsRepository.citiesDao.observeCurrentCityId()
            val ordersDao = itemsRepository.ordersDao
            val query = RoomSQLiteQuery.acquire("SELECT * FROM orders", 0)
            // Room emits again on every write to orders even when the rows are equal, so
            // distinctUntilChanged spares a re-query; each emission of the three inputs hands the
            // whole observeOrderedItems flow to the collector.
            combineLatest3(
                regionFlow,
                CoroutinesRoom.createFlow(
                    ordersDao.database, false, arrayOf("orders"),
                    OrderListQuery(ordersDao, query, 1)
                ).distinctUntilChanged(),
                itemsRepository.changes
            ) { collector: FlowCollector<Resource<List<Item>>>, region: Any?, orders: Any?, cart: Any? -> collector.emitAll(itemsRepository.observeOrderedItems(region, orders, cart)) }
                .onStart { emit(Resource.loading(null)) }
        }.stateIn(viewModelScope + dispatcher, SharingStarted.WhileSubscribed(), Resource.success(null))

    val appContent =
        LocalDataSource(appRepository, 1).asFlow()
            .onStart { emit(Resource.loading(null)) }
            .stateIn(viewModelScope + dispatcher, SharingStarted.Lazily, Resource.success(null))

    /**
     * filterNotNull holds back paging until a city is chosen, the empty page keeps the list blank
     * until then, and cachedIn lets new collectors reuse loaded pages.
     */
    val goods = goodsRepository.citiesDao.observeCurrentCityId().filterNotNull()
        .flatMapLatest { goodsRepository.pagingData(it) }
        .onStart { emit(PagingData.empty()) }
        .cachedIn(viewModelScope)

    /**
     * The same installer check as lastViewedFeature decides the store argument.
     */
    val storeContent =
        run {
            val context = appRepository.app
            val installer = try {
                context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } catch (t: Throwable) {
                null
            }
            AppStoreResource(
                appRepository,
                if (installer == "com.huawei.appmarket") 1 else null
            ).asFlow()
                .onStart { emit(Resource.loading(null)) }
        }.stateIn(viewModelScope + dispatcher, SharingStarted.Lazily, Resource.loading(null))

    val storeItems =
        itemsRepository.citiesDao.observeCurrentCityId().filterNotNull()
            .flatMapLatest { itemsRepository.observeStoreItems(it) }
            .onStart { emit(Resource.loading(null)) }
            .stateIn(
                viewModelScope + dispatcher,
                SharingStarted.Lazily,
                Resource.success(null)
            )

    val lastViewedItems =
        run {
            val storeFlow = itemsRepository.citiesDao.observeCurrentCityId().filterNotNull()
            val lastViewedItemsDao = itemsRepository.itemsDao as CartDao
            // The query keeps the 10 newest rows by created_at, so only those drive
            // observeLastViewedItems.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM last_viewed_items ORDER BY created_at DESC LIMIT 10", 0)
            combineLatest2(
                storeFlow,
                CoroutinesRoom.createFlow(
                    lastViewedItemsDao.database, false, arrayOf("last_viewed_items"),
                    CartFavoriteLastViewedQuery(lastViewedItemsDao, query, 7)
                ).distinctUntilChanged()
            ) { collector: FlowCollector<Resource<List<Item>>>, store: Any, lastViewed: Any? -> collector.emitAll(itemsRepository.observeLastViewedItems(store, lastViewed)) }
                .onStart { emit(Resource.loading(null)) }
        }.stateIn(viewModelScope + dispatcher, SharingStarted.Lazily, Resource.success(null))

    val recommendations =
        itemsRepository.citiesDao.observeCurrentCityId().filterNotNull()
            .flatMapLatest { itemsRepository.recommendedPagingData(it) }
            .onStart { emit(PagingData.empty()) }
            .cachedIn(viewModelScope)

    // With a spoken-feedback accessibility service running the flow only yields false.
    val showFirstOrderHint =
        with(preferences.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager) {
            // Spoken feedback is checked once, when the view model is built, so turning a screen
            // reader on or off later leaves this flow unchanged.
            val accessibilityEnabled =
                isEnabled && getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isNotEmpty()
            if (accessibilityEnabled) {
                flowOf(false)
            } else {
                // The preference is read again each time sharing restarts; with replay 0, a
                // collector arriving after that single value gets nothing.
                flow {
                    emit(preferences.isFirstOrderAfterInstall(false))
                }
            }
        }.shareIn(viewModelScope + dispatcher, SharingStarted.WhileSubscribed(), 0)

    /**
     * With room for 5 extra values, tryEmit succeeds without suspending until 5 requests are
     * pending; after that it returns false.
     */
    val parameterRequests = MutableSharedFlow<Long>(extraBufferCapacity = 5)
    /**
     * A new id cancels the previous parameter query, and with replay 0 only collectors present at
     * emission see results.
     */
    val parameters = parameterRequests.flatMapLatest { parametersRepository.observeParameters(it) }
        .shareIn(viewModelScope + dispatcher, SharingStarted.Lazily, 0)

    val itemRequests = MutableSharedFlow<Long>(extraBufferCapacity = 5)
    /**
     * flatMapConcat handles requests in order: each observeItem flow must complete before the next
     * id is taken, so later ids wait in the buffer.
     */
    val itemResults = itemRequests.flatMapConcat { itemsRepository.observeItem(it) }
        .shareIn(viewModelScope + dispatcher, SharingStarted.Lazily, 0)

    val actionRequests = MutableSharedFlow<Long>(extraBufferCapacity = 5)
    /**
     * A SharedFlow with no subscribers drops what it receives, so ids sent while nothing collects
     * actionResults are lost.
     */
    val actionResults = actionRequests.flatMapLatest { flowOf(it) }
        .shareIn(
            viewModelScope + Dispatchers.IO,
            SharingStarted.WhileSubscribed(),
            0
        )

    /** The device's repository under the name the thanks writer reads. */
    val deviceRegistrar: DeviceRegistrar get() = appRepository

    // What the cart base of the home screen collects: the home content's errors and loading, the
    // cart's count; the home screen sends no messages or cart destinations of its own.
    val errors = merge(appContent, lastViewedFeature).mapNotNull { it.error }
    val navigation: Flow<Any?> = emptyFlow()
    val messages: Flow<String?> = emptyFlow()
    /**
     * Only appContent drives the spinner; lastViewedFeature feeds errors but not loading.
     */
    val loading: Flow<Boolean> = appContent.map { it.isLoading }
    val totals = itemsRepository.getCartQuantity()
    val selection: Flow<Boolean> = emptyFlow()

    /** The "tell friends" button's taps. */
    val shareEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Each tap's text to share: the shop's share parameter, once loaded. */
    val shareEvents = shareEvent.flatMapLatest {
        // filter skips loading resources and take(1) ends after the first loaded one, so each tap
        // yields at most one text; a new tap during loading cancels the pending one.
        parametersRepository.parameterFlow(Parameter.TEXT_SHARE_STOCK).filter { !it.isLoading }.take(1)
    }.flowOn(dispatcher)

    /** The items of the client's orders that wait for a review, asked again each time home shows. */
    val itemsForReview = CartFetchAction(itemsRepository, 0).asFlow()
        .stateIn(viewModelScope + dispatcher, SharingStarted.WhileSubscribed(), Resource.success(null))

    /** Records a thanks as viewed, so the list puts it after the unseen ones. */
    fun markThanksViewed(thanksId: Long) {
        // Runs on IO within viewModelScope, so the insert is cancelled if the view model is
        // cleared first; the inserter receives the launched coroutine's scope.
        viewModelScope.launch(Dispatchers.IO) { ViewedThanksInserter(this@HomeViewModel, thanksId)(this) }
    }
}
