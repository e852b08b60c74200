/*
 * Holds the item details screen's data as flows built from a few input states and event streams.
 * queryState and selectedItemState drive itemsFlow, and the reviews, the analogs and the error
 * report all derive from the item it loads. categoryFilterState drives the category paging and the
 * originals, while the private event flows feed cart, favorite, click and load requests, each
 * turned into loading, success or error Resources. Every shareIn stream has replay 0, so a
 * subscriber sees only later results; stateIn flows keep their latest value.
 */
package app.itemdetails

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.cart.ItemsViewModel
import app.checkout.CartSyncManager
import app.checkout.CityRepository
import app.checkout.DeviceRegistrar
import app.checkout.FavoriteUpdater
import app.checkout.ItemFlowLambda
import app.checkout.SessionRepository
import app.checkout.SubmitCommentRequest
import app.common.combineLatest3
import app.navigation.getCartQuantity
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.ItemFilterable
import com.quarovex.data.valueobject.ItemOriginal
import com.quarovex.data.valueobject.ItemReview
import com.quarovex.data.valueobject.ManufacturerDetails
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

/**
 * Item details screen state. Each action stream uses transformLatest, so a newer event cancels a
 * request still running for an older one; the reviews' likes are written one after another.
 */
class ItemDetailsViewModel(
    private val regionsRepository: CityRepository,
    itemsRepository: CartSyncManager,
    clientRepository: SessionRepository,
    val specialsRepository: FavoriteUpdater,
    val appRepository: DeviceRegistrar
) : ItemsViewModel(
    itemsRepository,
    initialFilterables = listOf(
        ItemFilterable.SortFilterableV2(null),
        ItemFilterable.DistanceFilterable(false, null, null, true, true),
        ItemFilterable.AllFilterable(false, true, false, null)
    )
) {

    /**
     * A random id made once per view model instance; the analog, category and originals requests
     * all send this same id.
     */
    val sessionId = java.util.UUID.randomUUID().toString()
    val queryState = MutableStateFlow<String?>(null)
    val selectedItemState = MutableStateFlow<Item?>(null)
    val selectedOriginalState = MutableStateFlow<ItemOriginal?>(null)
    val refreshTrigger = MutableStateFlow<Unit?>(null)
    // Seeded so that the combined flow below can emit before any retry is requested
    private val retryEvents = MutableSharedFlow<Unit>(4).apply { tryEmit(Unit) }

    /**
     * Reruns for every new query, selected item or retry value: emits loading, then the
     * repository's result, or an error Resource when getItems throws. Lazily starts on the first
     * collector and keeps running with the view model.
     */
    val itemsFlow = combineLatest3(queryState, selectedItemState, retryEvents) { query, item, _ ->
        try {
            emit(Resource.loading())
            val data = itemsRepository.getItems(query, item)
            emit(Resource.success(data))
        } catch (e: Exception) {
            emit(Resource.error(e))
        }
    }.stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, Resource.loading())
    val item = itemsFlow

    /** The photo taken for an error report; null removes it. */
    val removeMediaEvents = MutableSharedFlow<Uri?>(1)
    /**
     * Collected from construction, so a photo sent before the screen subscribes is kept; the value
     * is null until the first event and returns to null when null is sent.
     */
    val imageUri = removeMediaEvents.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The item's first reviews (ItemFlowLambda's kind 5), and a like put on one or taken off (kind 7). */
    @Suppress("UNCHECKED_CAST")
    val reviews = (itemsFlow.map { it.data }.filterNotNull().transformLatest(ItemFlowLambda(5, itemsRepository)) as Flow<Resource<List<ItemReview>>>)
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, Resource.loading(null))
    /**
     * Five extra buffer slots and no replay: tryEmit fails once five likes are waiting, and a like
     * sent while nothing collects reviewLikeState is lost.
     */
    val reviewLikeEvents = MutableSharedFlow<ItemReview>(extraBufferCapacity = 5)
    val reviewLikeState = reviewLikeEvents.transform(ItemFlowLambda(7, itemsRepository))
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, 0)

    val categoryFilterState = MutableStateFlow<Char?>(null)
    /**
     * Loads the analogs of each item that itemsFlow carries data for; a newer item cancels an
     * analog request still running. Holds null until the first result.
     */
    private val filteredItemsFlow = itemsFlow
        .map { it.data }
        .filterNotNull()
        .transformLatest { item ->
            emit(itemsRepository.getAnalogs(item, sessionId))
        }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, null)

    /**
     * Follows the paging stream of the latest analogs result and skips the null start; cachedIn
     * keeps the loaded pages in the view model, so a new collector does not reload them.
     */
    val pagedItems: Flow<PagingData<Item>> = filteredItemsFlow
        .transformLatest { analogs ->
            if (analogs != null) emitAll(analogs.pagingData)
        }
        .cachedIn(viewModelScope)

    /**
     * The load state of the latest analogs result, null until analogs arrive.
     */
    override val selectedItem = filteredItemsFlow
        .transformLatest { analogs ->
            emit(analogs?.loadState)
        }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, null)

    private val specialsFlow = itemsFlow
        .map { it.data?.id }
        .filterNotNull()
        .transformLatest { id ->
            emit(Resource.loading())
            emit(Resource.success(itemsRepository.getSpecials(id)))
        }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, Resource.loading(null))

    /**
     * Each non-null category starts a new paging stream and cancels the previous one; setting the
     * category back to null does not clear the list.
     */
    val pagedSpecials: Flow<PagingData<Item>> = categoryFilterState
        .filterNotNull()
        .transformLatest { category: Char ->
            emitAll(specialsRepository.getCategoryItems(category, sessionId))
        }
        .cachedIn(viewModelScope)

    /**
     * WhileSubscribed stops the request when the last collector leaves and, on the next one,
     * reruns it for the current category, keeping the last Resource meanwhile.
     */
    val originalsState = categoryFilterState
        .filterNotNull()
        .transformLatest { category: Char ->
            try {
                emit(Resource.loading())
                val data = itemsRepository.getOriginals(category, sessionId)
                emit(Resource.success(data))
            } catch (e: Exception) {
                emit(Resource.error(e))
            }
        }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), Resource.loading(null))

    /**
     * Wraps only the first session value and then completes; with replay 0, a collector that
     * subscribes after it was shared gets nothing.
     */
    val regionsEvents = clientRepository.observeSession()
        .map { EventWrapper(it) }
        .take(1)
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, 0)
    /**
     * Collected from construction; null until the repository's first city list.
     */
    val regionsState = regionsRepository.observeCities()
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, null)

    private val cartEvents = MutableSharedFlow<Pair<Item, Int>>(extraBufferCapacity = 5)
    /**
     * A newer cart change cancels one still suspended in putIntoCart. For example, sending (item,
     * 1) and then (item, 2) before the first call returns gives two loading values and one
     * success, for (item, 2). Favorites below follow the same pattern.
     */
    val cartState = cartEvents
        .transformLatest<Pair<Item, Int>, Resource<Pair<Item, Int>?>> { pair: Pair<Item, Int> ->
            try {
                emit(Resource.loading())
                itemsRepository.putIntoCart(pair.component1(), pair.component2())
                emit(Resource.success(pair))
            } catch (e: Exception) {
                emit(Resource.error(e))
            }
        }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, 0)

    private val clientEvents = MutableSharedFlow<Pair<Item, Boolean>>(extraBufferCapacity = 5)
    val clientState = clientEvents
        .transformLatest<Pair<Item, Boolean>, Resource<Pair<Item, Boolean>?>> { pair: Pair<Item, Boolean> ->
            try {
                emit(Resource.loading())
                itemsRepository.setFavorite(pair.component1(), pair.component2())
                emit(Resource.success(pair))
            } catch (e: Exception) {
                emit(Resource.error(e))
            }
        }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, 0)

    private val originalClickEvents = MutableSharedFlow<ItemOriginal>(extraBufferCapacity = 5)
    /**
     * Eagerly starts collecting at construction, so clickOnOriginal runs for buffered clicks even
     * while no screen collects, and such a result reaches no one.
     */
    val originalClickState = originalClickEvents
        .transformLatest<ItemOriginal, Resource<ItemOriginal>?> { original: ItemOriginal ->
            try {
                emit(Resource.loading())
                val result = appRepository.clickOnOriginal(original)
                emit(Resource.success(result))
            } catch (e: Exception) {
                emit(Resource.error(e))
            }
        }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, 0)

    private val linkClickEvents = MutableSharedFlow<ItemOriginal>(extraBufferCapacity = 5)
    /**
     * Started lazily: link clicks sent before the first collector of linkClickState arrives are
     * dropped, because nothing subscribes to linkClickEvents yet.
     */
    val linkClickState = linkClickEvents
        .transformLatest<ItemOriginal, Resource<ItemOriginal>?> { original: ItemOriginal ->
            try {
                emit(Resource.loading())
                val result = appRepository.clickOnOriginalLink(original)
                emit(Resource.success(result))
            } catch (e: Exception) {
                emit(Resource.error(e))
            }
        }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, 0)

    val pendingState = MutableStateFlow<String?>(null)
    /**
     * Each non-null code loads its manufacturer details; setting the same code again does not
     * reload, as a state flow skips equal values.
     */
    val pendingDetailsState = pendingState
        .filterNotNull()
        .transformLatest<String, Resource<ManufacturerDetails>> { code: String ->
            try {
                emit(Resource.loading())
                val item = itemsRepository.getDetails(code)
                emit(Resource.success(item))
            } catch (e: Exception) {
                emit(Resource.error(e))
            }
        }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, Resource.loading<ManufacturerDetails>(null))

    private val loadEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 5)
    /**
     * A newer load request cancels an unfinished updateItemsInDB, so rapid requests collapse into
     * the last one.
     */
    val loadState = loadEvents
        .transformLatest<Unit, Resource<Unit>?> {
            try {
                emit(Resource.loading())
                val result = itemsRepository.updateItemsInDB()
                emit(Resource.success(result))
            } catch (e: Exception) {
                emit(Resource.error(e))
            }
        }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, 0)

    /** The error report of the item: wrong description, wrong image, comment; its photo is imageUri. */
    val errorReportState = MutableStateFlow<Triple<Boolean, Boolean, String>?>(null)
    /**
     * Waits for the first item id in itemsFlow, then submits the report with the photo imageUri
     * holds at that moment. Setting an equal triple again, such as (true, false, "x") twice, sends
     * once.
     */
    val sendStatus = errorReportState
        .filterNotNull()
        .transformLatest { (textError, imageError, comment) ->
            val itemId = itemsFlow.mapNotNull { it.data?.id }.first()
            emitAll(SubmitCommentRequest(itemId, textError, imageError, comment, imageUri.value, itemsRepository).asFlow())
        }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, 0)

    // The states the cart base of the screen shows: the analogs as one list for the preview, the
    // item's load, the errors of its requests and the number of items in the cart.
    val items = filteredItemsFlow.filterNotNull().map { Resource.success(it.items) }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, Resource.loading())
    val loading: Flow<Boolean> = itemsFlow.map { it.isLoading }
    /**
     * Joins errors of the item load and of the cart and favorite requests; Resources without an
     * error, and null values, are dropped.
     */
    val errors: Flow<Any?> = merge(itemsFlow, cartState, clientState).mapNotNull { it?.error }
    val total = itemsRepository.getCartQuantity()
    /**
     * Both complete at once without a value.
     */
    val warnings: Flow<String?> = emptyFlow()
    val messages: Flow<String?> = emptyFlow()

    /** A city the client agreed to switch to in the screen's city dialog becomes the current one. */
    val cityChoiceEvents = MutableSharedFlow<City>(extraBufferCapacity = 5)
    /**
     * A newer city choice cancels updateCity's flow for the previous one; collected from
     * construction, so a choice sent before the screen subscribes is still applied.
     */
    val cityChoiceState = cityChoiceEvents
        .transformLatest { city: City -> emitAll(regionsRepository.updateCity(city)) }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, 0)

    /** An address the cart's screens chose as the list filter narrows the stores here too. */
    fun onCartChanged(event: Any?) {
        // Any other event, including null, is ignored.
        if (event is Address) updateDistanceFilters(event, null)
    }
}
