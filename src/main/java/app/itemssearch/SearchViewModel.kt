/*
 * Drives the item search screen. searchParams and the filterables feed a repository search;
 * whenever either changes, that search's pager and meta are swapped in. suggestQuery feeds
 * suggestions separately. Most derived values are StateFlows started lazily on IO in
 * viewModelScope, so they hold their initial value until first collected. User events enter
 * through eventsFlow and leave as confirm-dialog effects. updateQuery, searchItems and
 * selectSuggest send actions to the repository on IO.
 */
package app.itemssearch

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.PagingData
import app.analytics4.TokenProvider
import app.cart.ItemsViewModel
import app.checkout.CartSyncManager
import app.checkout.ParameterRepository
import app.checkout.SessionRepository
import app.checkout.SuggestionsFlow
import com.quarovex.data.api.base.Meta
import com.quarovex.data.valueobject.ItemFilterable
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.Suggest
import com.quarovex.data.valueobject.SuggestList
import kotlinx.coroutines.flow.combine as combineLatest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull as mapNotNullValues
import app.navigation.getCartQuantity
import app.cart.observeResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class SearchViewModel(
    itemsRepository: CartSyncManager,
    clientRepository: SessionRepository,
    parametersRepository: ParameterRepository
) : ItemsViewModel(
    itemsRepository,
    initialFilterables = listOf(
        ItemFilterable.SortFilterableV2(null),
        ItemFilterable.DistanceFilterable(false, null, null, true, true),
        ItemFilterable.AllFilterable(false, true, false, null)
    )
), TokenProvider {

    /**
     * The getter reads itemsState on each access, so declaring it before itemsState is initialised
     * does no harm.
     */
    override val selectedItem: StateFlow<Meta?> get() = itemsState

    /**
     * Null means no visibility reported yet; the non-null view holds back combinedState until the
     * screen reports one.
     */
    val suggestionsVisible = MutableStateFlow<Boolean?>(null)
    val nonNullSuggestionsVisible = suggestionsVisible.filterNotNull()

    val searchParams = MutableStateFlow(SearchKey(null, null))

    /**
     * Results mode is on for any non-empty query, including only spaces, because the query is
     * trimmed only for the search call.
     */
    val isResultsMode = searchParams
        .map { it.query.isNullOrEmpty().not() }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, false)

    val suggestQuery = MutableStateFlow<String?>(null)

    /**
     * A new search is built whenever filters or params change. The query is trimmed first, so "
     * shoes " searches for "shoes".
     */
    val pagingItems = combineLatest(filterables, searchParams) { filterables, query ->
        itemsRepository.observeSearch(
            filterables = filterables,
            query = query.run { SearchKey(query = this.query?.trim(), type) }
        )
    }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, null)

    /**
     * flatMapLatest drops the old pager when a new search arrives; a null search gives an empty
     * flow. cachedIn keeps loaded pages across collectors.
     */
    val cachedPagingItems = pagingItems
        .flatMapLatest { (it?.pager?.flow ?: emptyFlow()) as Flow<PagingData<Any>> }
        .cachedIn(viewModelScope)

    /**
     * The meta follows the current search, and is null until one exists.
     */
    val itemsState = pagingItems
        .flatMapLatest { (it?.meta ?: flowOf(null)) as Flow<Meta?> }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, null)

    /**
     * Each new suggest query cancels the previous suggestion observation; the list starts empty.
     */
    val suggestList = suggestQuery
        .flatMapLatest { itemsRepository.observeSuggestions(it) }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, SuggestList())

    /** The saved searches (the five newest) while the screen shows history; none in results mode. */
    val historyList = combine(flow(SuggestionsFlow(itemsRepository, null)), isResultsMode) { history, isResultsMode ->
        if (isResultsMode) SuggestList() else history.copy(isHistory = true)
    }

    val resourceState2 = itemsRepository.observeResources()
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, Resource.loadingWithoutData())

    /**
     * Eagerly starts the parameter lookup at creation, so the empty-results text is ready before
     * the screen asks.
     */
    val emptyTextState = parametersRepository.parameterFlow("TEXT_SEARCH_RESULTS_EMPTY")
        .map { it?.data?.value }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, null)

    /**
     * Because && binds tighter than ||, this is (suggestions hidden and total 0) or a discount
     * filter. For example, suggestions shown with a discount filter still gives true.
     */
    val combinedState = combine(
        nonNullSuggestionsVisible,
        itemsState,
        filterables
    ) { suggestionsVisible, itemsState, filterables ->
        !suggestionsVisible && itemsState?.isEmptyResults() == true || filterables.hasDiscount()
    }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, false)

    /**
     * True only in results mode when the shop suggestions, history aside, are not empty.
     */
    val resultsState = combine(
        isResultsMode,
        suggestList
    ) { isResultsMode, suggestList ->
        isResultsMode && suggestList.commonItems.isEmpty().not()
    }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, false)

    val eventsFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    /**
     * The caution text is read once; missing text becomes empty. combine emits only after both an
     * event and the caution exist. Later events pair with that single caution. With zero replay,
     * effects sent while nobody collects are lost.
     */
    val effects = run {
        val cautionWrapper = parametersRepository.parameterFlow("SEARCH_RESULT_CAUTION")
            .map { it?.data?.value }
            .take(1)
            .map { it.orEmpty() }
        // Each ClearClick yields a confirm dialog. Other events are ignored.
        eventsFlow
            .combine(cautionWrapper) { event, caution -> event to caution }
            .mapNotNull { (event, caution) -> caution.takeIf { event is ClearClick } }
            .map { caution -> EffectDialogConfirm(caution) }
            .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, 0)
    }

    /**
     * Any change of text or type clears all filters before the new key is set. Re-sending the same
     * key keeps filters. forceSearch also records the query as a selected suggestion.
     */
    fun updateQuery(query: String, searchType: String, forceSearch: Boolean) {
        val query = SearchKey(query, searchType)
        if (searchParams.value != query) {
            updateAllFilters(null)
        }

        searchParams.value = query
        if (forceSearch) {
            val suggest = Suggest.Query().apply {
                this.name = query.query.orEmpty()
            }
            selectSuggest(suggest)
        }
    }


    /**
     * Does nothing when there is no current query; otherwise it reports the hit on IO without
     * waiting.
     */
    fun searchItems(itemId: Long, pos: Int?, source: Int) {
        val query = searchParams.value.query ?: return
        viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.IO) {
            itemsRepository.search(query, itemId, pos, source)
        }

    }

    fun selectSuggest(suggest: Suggest) {
        viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.IO) {
            itemsRepository.selectSuggest(suggest)
        }
    }

    /**
     * This screen supplies no extra data, so an empty map is returned.
     */
    override suspend fun fetchData(): Any? {
        return emptyMap<String, Any?>()
    }


    /**
     * There are three labels: suggestions or item list in results mode, history otherwise. An
     * unreported suggestion visibility counts as hidden.
     */
    override val secondaryName: String? get() {
        return if (isResultsMode.value) {
            if (suggestionsVisible.value ?: false) {
                "Подсказки"
            } else {
                "Список товаров"
            }
        } else {
            "История поиска"
        }
    }

    override val primaryName: String? get() {
        return "Поиск товаров"
    }


    // What the cart base of the search screen collects: the results' errors and loading, the
    // cart's count; the screen sends no messages or destinations of its own.
    val errors: Flow<Any?> = resourceState.mapNotNullValues { it.error }
    /**
     * Only loading and errors come from resources; messages, navigation and selection never emit.
     */
    val loading: Flow<Boolean> = resourceState.map { it.isLoading }
    val messages: Flow<String?> = emptyFlow()
    val navigation: Flow<Any?> = emptyFlow()
    val selection: Flow<Boolean> = emptyFlow()
    /**
     * The cart count comes straight from the repository.
     */
    val totals = itemsRepository.getCartQuantity()
    /** The brief info of the results' meta, for the brief section. */
    val cachedFlow = itemsState.map { it?.itemsMeta?.briefInfo }
    /** Colours for the brief section: the shop's meta names none, so none come. */
    val colorsFlow: Flow<List<String>> = emptyFlow()
}

/** Whether the shop found nothing for the search: the results' meta counts no items. */
private fun Meta.isEmptyResults() = itemsMeta?.total == 0

/** Whether a discount filter value is among the chosen filters. */
private fun List<ItemFilterable>.hasDiscount() = any { it is ItemFilterable.AllFilterable && it.isChecked && it.filterValueCodes.orEmpty().any { code -> code.contains("discount") } }

/** The suggestions the shop gave for the typed text, history aside. */
private val SuggestList.commonItems get() = if (isHistory) emptyList() else getSuggestions()
